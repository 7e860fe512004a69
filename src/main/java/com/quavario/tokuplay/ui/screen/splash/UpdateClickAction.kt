package com.quavario.tokuplay.ui.screen.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * Called after an error dialog is dismissed. Opens the update link or URL
 * if an update is needed, otherwise calls the viewModel to re-initialize.
 */
class UpdateClickAction(
    private val activity: Activity,
    private val uiState: MutableState<SplashUiState>,
    private val viewModel: SplashViewModel,
    private val onComplete: () -> Unit,
    private val onLinkSelected: (String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // This reads the Compose state passed in, not the ViewModel's flow, at the moment of the
        // call.
        if (uiState.value.isNeedUpdate) {
            // A non-empty link takes precedence over url.
            if (uiState.value.link.isNotEmpty()) {
                onLinkSelected(uiState.value.version, uiState.value.link)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uiState.value.url))
                activity.startActivity(intent)
            }
        } else {
            // Re-running repeats the fetch and the 700 ms minimum.
            viewModel.initializing(onComplete)
        }
    }
}
