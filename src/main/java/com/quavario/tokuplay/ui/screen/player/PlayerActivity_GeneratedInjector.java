/*
 * Interface the player activity's component is cast to before injectPlayerActivity is called with
 * the activity.
 */
package com.quavario.tokuplay.ui.screen.player;

public interface PlayerActivity_GeneratedInjector {
    void injectPlayerActivity(PlayerActivity playerActivity);
}
