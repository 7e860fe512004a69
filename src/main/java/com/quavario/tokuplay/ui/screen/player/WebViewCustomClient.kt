/*
 * Tracks a WebView's page load in two Compose states shared with PlayerActivity, which uses them
 * to choose between the progress bar, the page and the error text.
 */
package com.quavario.tokuplay.ui.screen.player

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

/**
 * Reports PlayerActivity's page load: loading while a page loads, error when the page itself
 * (not one of its resources) fails.
 */
class WebViewCustomClient(
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        loading.value = true
        // Starting a new page clears the previous error, so navigating after a failure can
        // recover.
        error.value = false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        loading.value = false
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // The parameter named error shadows the field, hence this.error. Failed images or scripts
        // leave the flag untouched.
        if (request.isForMainFrame) this.error.value = true
    }
}
