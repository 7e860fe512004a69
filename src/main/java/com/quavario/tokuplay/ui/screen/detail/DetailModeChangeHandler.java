/*
 * One-argument callback that takes a Boolean and passes a detail view-model coroutine object
 * carrying it to BuildersKt.c on the view model's scope. Six kinds map onto three bodies in two
 * identical groups: 0 and 3 use onEpisodeMode, 1 and 4 use onSortRelated, and 2 plus every other
 * value use onListRelated.
 */
package com.quavario.tokuplay.ui.screen.detail;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class DetailModeChangeHandler implements Function1 {
    public final int kind;
    public final DetailViewModel viewModel;

    public DetailModeChangeHandler(DetailViewModel detailViewModel, int i) {
        this.kind = i;
        this.viewModel = detailViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing a null argument throws NullPointerException before any branch runs.
        boolean enabled = ((Boolean) obj).booleanValue();
        DetailViewModel detailViewModel;
        switch (this.kind) {
            case 0:
                detailViewModel = this.viewModel;
                BuildersKt.c(ViewModelKt.getViewModelScope(detailViewModel), null, new DetailViewModel$onEpisodeMode$1(detailViewModel, null, enabled), 3);
                return Unit.INSTANCE;
            case 1:
                detailViewModel = this.viewModel;
                BuildersKt.c(ViewModelKt.getViewModelScope(detailViewModel), null, new DetailViewModel$onSortRelated$1(detailViewModel, null, enabled), 3);
                return Unit.INSTANCE;
            case 2:
                detailViewModel = this.viewModel;
                BuildersKt.c(ViewModelKt.getViewModelScope(detailViewModel), null, new DetailViewModel$onListRelated$1(detailViewModel, null, enabled), 3);
                return Unit.INSTANCE;
            case 3:
                detailViewModel = this.viewModel;
                BuildersKt.c(ViewModelKt.getViewModelScope(detailViewModel), null, new DetailViewModel$onEpisodeMode$1(detailViewModel, null, enabled), 3);
                return Unit.INSTANCE;
            case 4:
                detailViewModel = this.viewModel;
                BuildersKt.c(ViewModelKt.getViewModelScope(detailViewModel), null, new DetailViewModel$onSortRelated$1(detailViewModel, null, enabled), 3);
                return Unit.INSTANCE;
            // Examples: kind 4 takes the onSortRelated branch above, while kind 5 or 9 falls
            // through to onListRelated here. A new coroutine object is built on every call, so two
            // quick toggles produce two separate ones.
            default:
                detailViewModel = this.viewModel;
                BuildersKt.c(ViewModelKt.getViewModelScope(detailViewModel), null, new DetailViewModel$onListRelated$1(detailViewModel, null, enabled), 3);
                return Unit.INSTANCE;
        }
    }
}
