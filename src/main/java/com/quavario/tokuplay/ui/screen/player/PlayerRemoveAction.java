/*
 * Zero-argument callback that picks one of two PlayerViewModel rem blocks by kind. Kind 0 builds
 * PlayerViewModel$rem$4$1 and any other kind builds PlayerViewModel$rem$5$1. Either block is built
 * on the captured view model and passed to BuildersKt.c with that view model's scope, null and 3.
 */
package com.quavario.tokuplay.ui.screen.player;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class PlayerRemoveAction implements Function0 {
    /**
     * Only 0 is tested; every other value, negative ones included, takes the default branch.
     */
    public final int kind;
    public final PlayerViewModel viewModel;

    public PlayerRemoveAction(PlayerViewModel playerViewModel, int kind) {
        this.kind = kind;
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PlayerViewModel playerViewModel = this.viewModel;
                BuildersKt.c(ViewModelKt.getViewModelScope(playerViewModel), null, new PlayerViewModel$rem$4$1(playerViewModel, null), 3);
                return Unit.INSTANCE;
            // Both branches return Unit.INSTANCE because Function0 must return an object.
            default:
                PlayerViewModel playerViewModel2 = this.viewModel;
                BuildersKt.c(ViewModelKt.getViewModelScope(playerViewModel2), null, new PlayerViewModel$rem$5$1(playerViewModel2, null), 3);
                return Unit.INSTANCE;
        }
    }
}
