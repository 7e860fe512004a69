/*
 * Runs one of several fixed tasks picked by classId. Id 0 walks every compose view in the static
 * list AndroidComposeView.d1 and passes roots to AndroidComposeView.q. Ids 1, 2, 3 and any other
 * value do no work. The second constructor ignores both arguments and fixes id 3, so run on such
 * an instance returns at once.
 */
package talvavik;

import android.os.Build;

import androidx.collection.ObjectList;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import kotlin.Unit;

public final class LayoutBoundsRunnable implements Runnable {
    public final int classId;

    public LayoutBoundsRunnable(int i) {
        this.classId = i;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                ObjectList views = AndroidComposeView.d1;
                // The list is locked for the whole walk, so code synchronizing on the same list
                // cannot change it while entries are read by index from a up to b.
                synchronized (views) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    int i = 0;
                    // Below API 30, each view's flag is recomputed from
                    // AndroidComposeView.Companion.a(), and q gets the root only if the flag
                    // changed. For example, false before and true after calls q, while false both
                    // times skips it. From API 30 on, every root is passed to q.
                    if (sdkInt < 30) {
                        Object[] content = views.a;
                        int size = views.b;
                        while (i < size) {
                            AndroidComposeView androidComposeView = (AndroidComposeView) content[i];
                            boolean showLayoutBounds = androidComposeView.getShowLayoutBounds();
                            Class cls = AndroidComposeView.a1;
                            androidComposeView.setShowLayoutBounds(AndroidComposeView.Companion.a());
                            if (showLayoutBounds != androidComposeView.getShowLayoutBounds()) {
                                AndroidComposeView.q(androidComposeView.getRoot());
                                i++;
                            } else {
                                i++;
                            }
                        }
                    } else {
                        Object[] content = views.a;
                        int size = views.b;
                        while (i < size) {
                            AndroidComposeView.q(((AndroidComposeView) content[i]).getRoot());
                            i++;
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
            case 1:
                return;
            case 2:
                int alarmValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            default:
                return;
        }
    }

    public LayoutBoundsRunnable(ResourcesCompat.FontCallback fontCallback, int i) {
        this.classId = 3;
    }
}
