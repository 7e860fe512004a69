/*
 * Callback that launches one of three home view model coroutines in the view model's own scope,
 * chosen by an int code fixed at construction. Code 0 launches showMenu, 1 launches refresh, and
 * any other code launches hideMenu, so each instance always performs the same single action.
 */
package com.quavario.tokuplay.ui.screen.home;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        // Unknown codes land in default: both 2 and -1 launch hideMenu, so a wrong code hides the
        // menu instead of failing.
        switch (i) {
            case 0:
                // viewModelScope ties the coroutine to the view model, so it is cancelled when the
                // view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeViewModel$showMenu$1(homeViewModel, null));
                return Unit.INSTANCE;
            case 1:
                BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeViewModel$refresh$1(homeViewModel, null));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeViewModel$hideMenu$1(homeViewModel, null));
                return Unit.INSTANCE;
        }
    }
}
