/*
 * Adapts a Function0 to Runnable so it can be posted or executed, and discards the action's return
 * value. The classId only changes what surrounds the call: id 0 wraps it in a named trace section,
 * and every other id invokes it plainly.
 */
package talvavik;

import android.os.Handler;
import android.os.Trace;

import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.viewinterop.AndroidViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunnable implements Runnable {
    public final int classId;
    public final Function0 action;

    public ActionRunnable(int i, Function0 function0) {
        this.classId = i;
        this.action = function0;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                Class cls = AndroidComposeView.a1;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                // The finally ends the section even when the action throws, keeping each
                // beginSection paired with one endSection on this thread, as Trace requires.
                try {
                    this.action.invoke();
                    return;
                } finally {
                    Trace.endSection();
                }
            case 1:
                this.action.invoke();
                return;
            case 2:
                Function1 function1 = AndroidViewHolder.Q;
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
                return;
            case 4:
                Handler handler = Actual_androidKt.a;
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
