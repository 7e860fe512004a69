package com.quavario.tokuplay.ui.screen.player;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * Callback that shows the player controls and then flips ambient mode, asking for the opposite of
 * the captured state's isAmbientActive.
 */
public final class PlayerAmbientAction implements Function0 {
    public final PlayerUiState uiState;
    public final PlayerViewModel viewModel;

    public PlayerAmbientAction(PlayerUiState playerUiState, PlayerViewModel playerViewModel) {
        this.viewModel = playerViewModel;
        this.uiState = playerUiState;
    }

    @Override
    public final Object invoke() {
        PlayerViewModel playerViewModel = this.viewModel;
        // Controls are made visible first, on every invocation, even when ambient mode is being
        // turned off.
        playerViewModel.setControlsVisible(true);
        // Derived from the state captured at construction: true there requests false, false
        // requests true.
        playerViewModel.toggleAmbient(!this.uiState.isAmbientActive());
        return Unit.INSTANCE;
    }
}
