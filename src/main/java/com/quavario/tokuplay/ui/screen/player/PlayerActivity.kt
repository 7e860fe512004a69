/*
 * Hosts a full-screen WebView inside a Compose scaffold whose top bar shows the page title and
 * closes the activity. The URL comes from the intent extra or, when that is absent or empty, from
 * the repository's stored config, loaded in a coroutine once composition starts. The WebView's two
 * clients write into Compose state this file owns (loading, error, progress). That state decides
 * whether the progress bar, the error text or the page title appears.
 */
package com.quavario.tokuplay.ui.screen.player

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.ui.theme.AppTheme
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.close
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows a web page: the "URL" extra (Home's chatbox), or, when started without it (the player's
 * promo gate), the page the stored config names (Require.url).
 */
@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity() {

    /**
     * Filled in by Hilt and only read from the LaunchedEffect below, after composition has
     * started.
     */
    @Inject lateinit var requireRepository: RequireRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(0) {
                // An absent extra becomes the empty string, which the effect below treats as a
                // request to look up the config; remember keeps every value here across
                // recompositions.
                val url = remember { mutableStateOf(intent.getStringExtra("URL").orEmpty()) }
                val title = remember { mutableStateOf("") }
                val loading = remember { mutableStateOf(true) }
                val error = remember { mutableStateOf(false) }
                val progress = remember { mutableIntStateOf(0) }

                LaunchedEffect(Unit) {
                    // A null config or a null url leaves url empty, so the branch that creates the
                    // WebView never runs.
                    if (url.value.isEmpty()) url.value = requireRepository.loadRequire()?.url.orEmpty()
                }

                // The title stays empty until the update block reads it after loading ends, so the
                // top bar shows "Loading..." until then.
                Scaffold(topBar = { PlayerScreen(title.value) { finish() } }) { padding ->
                    Box(Modifier.padding(padding).fillMaxSize()) {
                        // The WebView is created only once a URL exists. loadUrl is called only in
                        // factory, which runs once when the view enters composition, so a later
                        // change to url does not reload the page.
                        if (url.value.isNotEmpty()) {
                            // update runs again whenever a state it reads changes, so loading
                            // turning false triggers the title read.
                            AndroidView(
                                modifier = Modifier.fillMaxSize(),
                                factory = { context ->
                                    val view = WebView(context)
                                    view.settings.javaScriptEnabled = true
                                    view.settings.domStorageEnabled = true
                                    view.settings.userAgentString =
                                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36"
                                    view.webViewClient = WebViewCustomClient(loading, error)
                                    view.webChromeClient = WebViewCustomChromeClient(progress, error)
                                    view.loadUrl(url.value, emptyMap())
                                    view
                                },
                                // The page's own title names the screen once it has loaded.
                                update = { view -> if (!loading.value) title.value = view.title.orEmpty() }
                            )
                        }
                        // The bar is hidden as soon as an error is set. The chrome client reports
                        // 0-100, so a progress of 45 draws as 0.45.
                        if (loading.value && !error.value) {
                            LinearProgressIndicator(
                                progress = { progress.intValue / 100f },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                        // The message is drawn on top of the WebView, which stays in the Box
                        // behind it.
                        if (error.value) {
                            Text(stringResource(R.string.web_page_error), Modifier.align(Alignment.Center))
                        }
                    }
                }
            }
        }
    }
}

/**
 * PlayerActivity's top bar: the page title ("Loading..." until there is one) and a close button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerScreen(name: String, onClick: () -> Unit) {
    // A long page title is cut to one line with an ellipsis so it never pushes the close button
    // aside.
    TopAppBar(
        title = {
            Text(
                text = name.ifEmpty { "Loading..." },
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        navigationIcon = {
            IconButton(onClick = onClick) {
                Icon(IIcons.Filled.close, contentDescription = stringResource(R.string.web_page_close))
            }
        }
    )
}
