/*
 * Receives the in-app control broadcast and maps its control_type extra to callbacks: 1 calls
 * onPlay, 2 calls onPause, and any other value or action is ignored.
 */
package com.quavario.tokuplay.ui.screen.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ControlBroadcastReceiver(
    private val onPause: () -> Unit,
    private val onPlay: () -> Unit,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action != "broadcast_control") return

        when (intent.getIntExtra("control_type", 0)) {
            1 -> onPlay()
            2 -> onPause()
        }
    }

}
