/*
 * Zero-argument callback that flips the server-auto setting. It reads isServerAuto from the
 * SettingsUiState in the given MutableState, negates it, and launches
 * SettingsViewModel$setServerAuto$1 with the result in the view model's scope.
 */
package com.quavario.tokuplay.ui.screen.settings;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ServerAutoToggle implements Function0 {
    public final SettingsViewModel viewModel;
    public final MutableState uiState;

    public ServerAutoToggle(SettingsViewModel settingsViewModel, MutableState mutableState) {
        this.viewModel = settingsViewModel;
        this.uiState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The state is read when invoke runs, not at construction, so a stored true is sent as
        // false and a stored false as true.
        boolean isServerAuto = !((SettingsUiState) this.uiState.getValue()).isServerAuto();
        SettingsViewModel viewModel = this.viewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsViewModel$setServerAuto$1(viewModel, isServerAuto, null));
        return Unit.INSTANCE;
    }
}
