/*
 * Zero-argument callback that launches SettingsKtKt$Settings$9$1$1 in a scope supplied by the
 * caller. It hands that block the settings view model, the snackbar host state and the two strings
 * given at construction. Nothing runs until invoke is called; each call launches a fresh coroutine
 * and returns Unit at once.
 */
package com.quavario.tokuplay.ui.screen.settings;

import androidx.compose.material3.SnackbarHostState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsSnackbarAction implements Function0 {
    /**
     * This is the caller's scope, not the view model's, so the launched work is tied to the
     * lifetime of that scope.
     */
    public final CoroutineScope scope;
    public final SettingsViewModel viewModel;
    public final SnackbarHostState snackbarHostState;
    /**
     * The text and label are fixed at construction and passed unchanged to every launch.
     */
    public final String text;
    public final String label;

    public SettingsSnackbarAction(CoroutineScope coroutineScope, SettingsViewModel settingsViewModel, SnackbarHostState snackbarHostState, String str, String str2) {
        this.scope = coroutineScope;
        this.viewModel = settingsViewModel;
        this.snackbarHostState = snackbarHostState;
        this.text = str;
        this.label = str2;
    }

    @Override
    public final Object invoke() {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsKtKt$Settings$9$1$1(this.viewModel, this.snackbarHostState, this.text, this.label, null));
        return Unit.INSTANCE;
    }
}
