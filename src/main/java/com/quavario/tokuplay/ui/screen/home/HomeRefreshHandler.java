/*
 * Callback that ignores its Integer argument apart from a type check and calls refresh on the
 * stored home view model.
 */
package com.quavario.tokuplay.ui.screen.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeRefreshHandler implements Function1 {
    public final HomeViewModel viewModel;

    public HomeRefreshHandler(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).getClass();
        HomeViewModel homeViewModel = this.viewModel;
        homeViewModel.refresh();
        return Unit.INSTANCE;
    }
}
