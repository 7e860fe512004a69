/*
 * Copies the WebView's load progress into Compose state that PlayerActivity's progress bar reads.
 */
package com.quavario.tokuplay.ui.screen.player

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Reports PlayerActivity's page load progress (0-100); a page that failed shows no progress.
 */
class WebViewCustomChromeClient(
    private val progress: MutableIntState,
    private val error: MutableState<Boolean>,
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Once a main-frame error is set, progress stays pinned at 0.
        progress.intValue = if (error.value) 0 else newProgress
    }
}
