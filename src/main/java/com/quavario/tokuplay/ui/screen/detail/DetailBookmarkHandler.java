/*
 * Click callback that toggles a bookmark. It flips the flag read from the screen's Compose state
 * and writes it into the view model's state flow. It then passes an onUpdateBookmark coroutine
 * object carrying the new flag to BuildersKt.c on the view model scope, and afterwards a
 * snackbar-message coroutine object to BuildersKt.c on the screen scope.
 */
package com.quavario.tokuplay.ui.screen.detail;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DetailBookmarkHandler implements Function0 {
    public final DetailViewModel viewModel;
    public final CoroutineScope scope;
    public final MutableState uiState;
    public final String addedMessage;
    public final String removedMessage;
    public final SnackbarHostState snackbarHostState;

    public DetailBookmarkHandler(DetailViewModel detailViewModel, CoroutineScope coroutineScope, MutableState mutableState, String str, String str2, SnackbarHostState snackbarHostState) {
        this.viewModel = detailViewModel;
        this.scope = coroutineScope;
        this.uiState = mutableState;
        this.addedMessage = str;
        this.removedMessage = str2;
        this.snackbarHostState = snackbarHostState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.uiState;
        // The new value is taken from the Compose state once, before the loop, so every retry
        // keeps the same target: if isBookmarked reads false, each attempt writes true.
        boolean bookmarked = !((DetailUiState) mutableState.getValue()).isBookmarked;
        MutableStateFlow mutableStateFlow = this.viewModel.uiStateFlow;
        Object value;
        DetailUiState detailUiState;
        // Retry until the toggled state is stored without a concurrent update in between.
        do {
            value = mutableStateFlow.getValue();
            detailUiState = DetailUiState.copy((DetailUiState) value, null, false, false, null, null, 0, 0, 0, null, 0L, 0L, false, bookmarked, false, false, false, false, null, null, null, null, 0, 33538047);
        } while (!mutableStateFlow.compareAndSet(value, detailUiState));
        DetailViewModel detailViewModel = this.viewModel;
        BuildersKt.c(ViewModelKt.getViewModelScope(detailViewModel), null, new DetailViewModel$onUpdateBookmark$2(detailViewModel, null, bookmarked), 3);
        BuildersKt.c(this.scope, null, new DetailKt$Detail$onClickBookmark$1$1$1(this.snackbarHostState, mutableState, this.addedMessage, this.removedMessage, null), 3);
        return Unit.INSTANCE;
    }
}
