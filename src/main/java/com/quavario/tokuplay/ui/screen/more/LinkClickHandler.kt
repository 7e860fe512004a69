package com.quavario.tokuplay.ui.screen.more

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fits any (String) -> Unit click callback; each click launches MoreOpenUrl on scope.
 */
class LinkClickHandler(
    private val scope: CoroutineScope,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(item: String) {
        scope.launch {
            MoreOpenUrl(context, item)()
        }
    }
}
