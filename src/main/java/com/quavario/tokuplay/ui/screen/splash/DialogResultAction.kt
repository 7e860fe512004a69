/*
 * Adapts a dialog result callback that takes an Int to the splash error flow. The Int is ignored:
 * the dialog is closed through the view model, and after its delay UpdateClickAction either opens
 * an update link or retries initialization.
 */
package com.quavario.tokuplay.ui.screen.splash

import android.app.Activity
import androidx.compose.runtime.MutableState

/**
 * Closes the error dialog, then runs [UpdateClickAction].
 */
class DialogResultAction(
    private val activity: Activity,
    private val uiState: MutableState<SplashUiState>,
    private val viewModel: SplashViewModel,
    private val onComplete: () -> Unit,
    private val onLinkSelected: (String, String) -> Unit,
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        viewModel.closeDialog(
            onComplete = UpdateClickAction(
                activity = activity,
                uiState = uiState,
                viewModel = viewModel,
                onComplete = onComplete,
                onLinkSelected = onLinkSelected
            )
        )
    }
}
