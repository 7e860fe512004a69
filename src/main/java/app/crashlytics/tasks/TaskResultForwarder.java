/*
 * Copies a finished task's outcome into a TaskCompletionSource, so a task built from that source
 * ends the same way. The mode picks the completion methods: modes 0 and 1 call d for a result and
 * c for an exception, and any other mode calls b and a.
 */
package app.crashlytics.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.ExecutorService;

public final class TaskResultForwarder implements Continuation {
    public final int mode;
    public final TaskCompletionSource completionSource;

    public TaskResultForwarder(int i, TaskCompletionSource taskCompletionSource) {
        this.mode = i;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        int i = this.mode;
        TaskCompletionSource taskCompletionSource = this.completionSource;
        switch (i) {
            case 0:
                ExecutorService executorService = Utils.a;
                // A successful task passes its result on. Otherwise only a non-null exception is
                // forwarded, so an unsuccessful task with no exception leaves the source
                // untouched.
                if (task.p()) {
                    taskCompletionSource.d(task.l());
                    return null;
                } else if (task.k() == null) {
                    return null;
                } else {
                    taskCompletionSource.c(task.k());
                    return null;
                }
            case 1:
                ExecutorService executorService2 = Utils.a;
                if (task.p()) {
                    taskCompletionSource.d(task.l());
                    return null;
                } else if (task.k() == null) {
                    return null;
                } else {
                    taskCompletionSource.c(task.k());
                    return null;
                }
            default:
                ExecutorService executorService3 = Utils.a;
                if (task.p()) {
                    // Same split as the earlier branches but through b and a. Every mode returns
                    // null, so the continuation's own task carries no result.
                    taskCompletionSource.b(task.l());
                } else if (task.k() != null) {
                    taskCompletionSource.a(task.k());
                }
                return null;
        }
    }
}
