/*
 * Context-available listener that runs the main activity's injection step once: the first callback
 * sets the injected flag and then fetches the activity's component.
 */
package com.quavario.tokuplay.ui.screen.main;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity$1 implements OnContextAvailableListener {
    public final MainActivity activity;

    public Hilt_MainActivity$1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MainActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before the component lookup, so if that lookup throws, later
            // callbacks still skip it.
            activity.injected = true;
            ((MainActivity_GeneratedInjector) activity.generatedComponent()).getClass();
        }
    }
}
