/*
 * Zero-argument callback that builds an UpdateKt$Update$4$1$2$1$1$1 block from the view model and
 * the shared uiState. The block is passed to BuildersKt.c with the caller's scope, null and 3.
 */
package com.quavario.tokuplay.ui.screen.update;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateDownloadAction implements Function0 {
    public final CoroutineScope scope;
    public final UpdateViewModel viewModel;
    /**
     * The MutableState holder itself is handed on, not its current value, so the block gets the
     * live holder rather than a snapshot.
     */
    public final MutableState uiState;

    public UpdateDownloadAction(MutableState mutableState, UpdateViewModel updateViewModel, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.viewModel = updateViewModel;
        this.uiState = mutableState;
    }

    @Override
    public final Object invoke() {
        BuildersKt.c(this.scope, null, new UpdateKt$Update$4$1$2$1$1$1(this.viewModel, this.uiState, null), 3);
        return Unit.INSTANCE;
    }
}
