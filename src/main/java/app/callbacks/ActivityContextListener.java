/*
 * Reacts when an activity's context becomes available, choosing an action by the mode fixed at
 * construction. Mode 0 passes the stored and the reported activities to ComponentActivity.b; any
 * other mode goes through the stored activity's fragment host callback.
 */
package app.callbacks;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentHostCallback;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final int mode;
    public final ComponentActivity activity;

    public ActivityContextListener(ComponentActivity componentActivity, int i) {
        this.mode = i;
        this.activity = componentActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void a(ComponentActivity componentActivity) {
        switch (this.mode) {
            case 0:
                ComponentActivity.b(this.activity, componentActivity);
                break;
            default:
                // Any non-zero mode needs the stored activity to be an AppCompatActivity, or this
                // cast throws ClassCastException.
                FragmentHostCallback fragmentHostCallback = ((AppCompatActivity) this.activity).i.a;
                fragmentHostCallback.u.b(fragmentHostCallback, fragmentHostCallback, null);
                break;
        }
    }
}
