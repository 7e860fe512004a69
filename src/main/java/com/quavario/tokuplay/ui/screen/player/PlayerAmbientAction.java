package com.quavario.tokuplay.ui.screen.player;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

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
        // Controls are shown first; the new ambient value is the inverse of isAmbientActive in the
        // state given at construction.
        playerViewModel.setControlsVisible(true);
        BuildersKt.c(ViewModelKt.getViewModelScope(playerViewModel), null, new PlayerViewModel$toggleAmbient$1(playerViewModel, !this.uiState.isAmbientActive, null), 3);
        return Unit.INSTANCE;
    }
}
