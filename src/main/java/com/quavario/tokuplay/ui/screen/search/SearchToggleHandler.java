/*
 * Boolean callback for the search screen. Kind 0 launches SearchViewModel$onSortContent$1 and any
 * other kind launches SearchViewModel$onListMode$1, each given the new flag. Both run in the view
 * model's scope with an empty context and default start. invoke returns as soon as the launch is
 * made; the work itself runs in the coroutine.
 */
package com.quavario.tokuplay.ui.screen.search;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchToggleHandler implements Function1 {
    // 0 = sort content, otherwise list mode
    public final int kind;
    public final SearchViewModel viewModel;

    public SearchToggleHandler(SearchViewModel searchViewModel, int kind) {
        this.kind = kind;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // The argument must be a Boolean; null or any other type throws here, before
                // anything is launched.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SearchViewModel searchViewModel = this.viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(searchViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchViewModel$onSortContent$1(searchViewModel, booleanValue, null));
                return Unit.INSTANCE;
            // Every kind except 0 lands here, so 1, 2 or -1 all change list mode.
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                SearchViewModel searchViewModel2 = this.viewModel;
                BuildersKt.launch(ViewModelKt.getViewModelScope(searchViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchViewModel$onListMode$1(searchViewModel2, booleanValue2, null));
                return Unit.INSTANCE;
        }
    }
}
