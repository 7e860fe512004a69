/*
 * Wraps the update view model so that a dismiss gesture can launch UpdateViewModel$closeDialog$1
 * with an empty context and default start. invoke returns Unit right after the launch, without
 * waiting for it to finish.
 */
package com.quavario.tokuplay.ui.screen.update;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dismiss callback. It hands closeDialog to BuildersKt.launch in the view model scope and checks no
 * state first.
 */
public final class UpdateDismissAction implements Function0 {
    public final UpdateViewModel viewModel;

    public UpdateDismissAction(UpdateViewModel updateViewModel) {
        this.viewModel = updateViewModel;
    }

    @Override
    public final Object invoke() {
        UpdateViewModel updateViewModel = this.viewModel;
        // Each call starts a new coroutine, so repeated dismisses launch repeated closeDialog
        // blocks.
        BuildersKt.launch(ViewModelKt.getViewModelScope(updateViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateViewModel$closeDialog$1(updateViewModel, null));
        return Unit.INSTANCE;
    }
}
