/*
 * Callback taking no argument that, unless the home state reports loading, launches a coroutine in
 * the given scope carrying the view model, an index and the list state. All five values are fixed
 * at construction, so one instance always acts on the same index and the same list state.
 */
package com.quavario.tokuplay.ui.screen.home;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class HomeScrollAction implements Function0 {
    public final int index;
    public final LazyListState listState;
    public final HomeUiState uiState;
    public final CoroutineScope scope;
    public final HomeViewModel viewModel;

    public HomeScrollAction(HomeUiState homeUiState, CoroutineScope coroutineScope, HomeViewModel homeViewModel, int i, LazyListState lazyListState) {
        this.uiState = homeUiState;
        this.scope = coroutineScope;
        this.viewModel = homeViewModel;
        this.index = i;
        this.listState = lazyListState;
    }

    @Override
    public final Object invoke() {
        HomeUiState homeUiState = this.uiState;
        CoroutineScope coroutineScope = this.scope;
        HomeViewModel homeViewModel = this.viewModel;
        int i = this.index;
        LazyListState lazyListState = this.listState;
        // The check uses the state object captured at construction; while it reports loading,
        // invoking does nothing.
        if (!homeUiState.isLoading()) {
            // The index is passed on unchanged, with no range check against the list here.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeKtKt$HomeContent$4$2$1$1$1$1$1(homeViewModel, i, lazyListState, null));
        }
        return Unit.INSTANCE;
    }
}
