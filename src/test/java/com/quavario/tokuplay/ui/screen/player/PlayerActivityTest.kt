/*
 * Checks that PlayerActivity shows a WebView with JavaScript on. It loads the URL extra when one
 * is given and otherwise the url saved in reqStore. start builds the activity and polls its view
 * tree until the WebView appears.
 */
package com.quavario.tokuplay.ui.screen.player

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.quavario.tokuplay.App
import com.quavario.tokuplay.data.local.reqStore
import com.quavario.tokuplay.domain.model.Require
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.FeedServer
import java.net.URL
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val page = "http://127.0.0.1:8910/post/1001.html"

    private fun start(intent: Intent): WebView {
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // Runs up to 100 rounds of 50 ms each. Every round first runs the main looper's queued
        // work. The return inside the inline repeat leaves start itself.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            findWebView(activity.window.decorView)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no WebView shown")
    }

    /**
     * Searches depth-first in child order, so the first WebView found is the one returned.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun urlExtraPageIsLoaded() {
        val server = FeedServer.start(8910, Path.of("stubs/feed/data"))
        try {
            val webView = start(Intent(app, PlayerActivity::class.java).putExtra("URL", page))

            // Robolectric's WebView loads nothing, so the check reads its shadow's record of the
            // last loadUrl.
            assertEquals(page, shadowOf(webView).lastLoadedUrl)
            assertTrue(webView.settings.javaScriptEnabled)
            assertTrue(webView.webViewClient is WebViewCustomClient)
            // the page the WebView was pointed at is the stand-in feed server's post page
            assertTrue(URL(page).readText().contains("post-body"))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun withoutExtraTheConfigPageIsLoaded() {
        // The saved Require is the only source of the page here, so no server is needed.
        runBlocking { app.reqStore.updateData { Require(url = page) } }

        val webView = start(Intent(app, PlayerActivity::class.java))

        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }
}
