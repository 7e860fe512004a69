/*
 * Listener that injects the player activity on the first context-available callback: it marks the
 * activity injected, then passes it to injectPlayerActivity on its component.
 */
package com.quavario.tokuplay.ui.screen.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PlayerActivity$1 implements OnContextAvailableListener {
    public final PlayerActivity activity;

    public Hilt_PlayerActivity$1(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PlayerActivity activity = this.activity;
        // Later callbacks find the flag set and skip, so injectPlayerActivity runs at most once
        // per activity.
        if (!activity.injected) {
            activity.injected = true;
            ((PlayerActivity_GeneratedInjector) activity.generatedComponent()).injectPlayerActivity(activity);
        }
    }
}
