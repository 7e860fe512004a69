/*
 * Opens url with a VIEW intent, started from the stored context each time the instance is invoked.
 */
package com.quavario.tokuplay.ui.screen.more

import android.content.Context
import android.content.Intent
import android.net.Uri

public class MoreOpenUrl internal constructor(
    private val context: Context,
    private val url: String
) {
    public suspend operator fun invoke() {
        val launchIntent: Intent = Intent("android.intent.action.VIEW", Uri.parse(
            url
        ))
        context.startActivity(launchIntent)
    }
}
