package com.quavario.tokuplay.ui.screen.home;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

/**
 * Runs one view-model action per call, picked by the action value fixed at construction.
 */
public final class HomeMenuAction implements Function0 {
    public final int action;
    public final HomeViewModel viewModel;

    public HomeMenuAction(HomeViewModel homeViewModel, int i) {
        this.action = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        HomeViewModel homeViewModel = this.viewModel;
        switch (i) {
            case 0:
                BuildersKt.c(ViewModelKt.getViewModelScope(homeViewModel), null, new HomeViewModel$showMenu$1(homeViewModel, null), 3);
                return Unit.INSTANCE;
            case 1:
                BuildersKt.c(ViewModelKt.getViewModelScope(homeViewModel), null, new HomeViewModel$refresh$1(homeViewModel, null), 3);
                return Unit.INSTANCE;
            // Any action other than 0 or 1 lands here and hides the menu, so no value is ever
            // rejected.
            default:
                BuildersKt.c(ViewModelKt.getViewModelScope(homeViewModel), null, new HomeViewModel$hideMenu$1(homeViewModel, null), 3);
                return Unit.INSTANCE;
        }
    }
}
