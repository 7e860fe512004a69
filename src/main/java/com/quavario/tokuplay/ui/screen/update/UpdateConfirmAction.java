package com.quavario.tokuplay.ui.screen.update;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateConfirmAction implements Function1 {
    public final UpdateViewModel viewModel;
    public final CoroutineScope scope;
    public final MutableState uiState;

    public UpdateConfirmAction(MutableState mutableState, UpdateViewModel updateViewModel, CoroutineScope coroutineScope) {
        this.viewModel = updateViewModel;
        this.scope = coroutineScope;
        this.uiState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        num.intValue();
        UpdateViewModel updateViewModel = this.viewModel;
        // The closeDialog job is always queued first, whichever branch follows.
        BuildersKt.c(ViewModelKt.getViewModelScope(updateViewModel), null, new UpdateViewModel$closeDialog$1(updateViewModel, null), 3);
        // The file path is read at call time. A finished download (one with a file path) goes to
        // the Update screen job in the given scope; otherwise startDownload runs in the view model
        // scope.
        if (!((UpdateUiState) this.uiState.getValue()).getFilePath().isEmpty()) {
            BuildersKt.c(this.scope, null, new UpdateKt$Update$3$1$1(updateViewModel, null), 3);
        } else {
            BuildersKt.c(ViewModelKt.getViewModelScope(updateViewModel), null, new UpdateViewModel$startDownload$1(updateViewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
