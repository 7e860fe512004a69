/*
 * One-argument callback that takes a Boolean toggle and starts a browse view-model coroutine with
 * it in the view model's own scope. Kind 0 starts the list-mode body, and any other kind starts
 * the sort-content body.
 */
package com.quavario.tokuplay.ui.screen.browse;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BrowseModeChangeHandler implements Function1 {
    public final int kind;
    public final BrowseViewModel viewModel;

    public BrowseModeChangeHandler(BrowseViewModel browseViewModel, int i) {
        this.kind = i;
        this.viewModel = browseViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException here, before any coroutine starts.
        boolean enabled = ((Boolean) obj).booleanValue();
        switch (this.kind) {
            case 0:
                // The view model scope ties the coroutine to the view model's life, so it is
                // cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowseViewModel$onListMode$1(this.viewModel, enabled, null));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowseViewModel$onSortContent$1(this.viewModel, enabled, null));
                return Unit.INSTANCE;
        }
    }
}
