/*
 * Shares shareText as plain text through a system chooser, started from the stored context when
 * the instance is invoked.
 */
package com.quavario.tokuplay.ui.screen.more

import android.content.Context
import android.content.Intent
import com.quavario.tokuplay.R

public class MoreShareText internal constructor(
     private val context: Context,
     private val shareText: String
) {
    public suspend operator fun invoke() {
        val sendIntent: Intent = Intent("android.intent.action.SEND")
        sendIntent.type = "text/plain"
        sendIntent.putExtra("android.intent.extra.TEXT", shareText)
        // Wrapping the SEND intent in a chooser makes the user pick the target app each time,
        // under the description_share title.
        val shareIntent: Intent = Intent.createChooser(sendIntent, context.getString(R.string.description_share))
        context.startActivity(shareIntent)
    }
}
