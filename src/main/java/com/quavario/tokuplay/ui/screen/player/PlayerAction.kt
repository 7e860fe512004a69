/*
 * Declares the messages the player controls send to the view model, plus the Panel enum that names
 * the sheet a top-bar button opens. Actions with no data are singleton data objects. Actions that
 * carry a value are data classes: a seek position, a visibility flag, a panel, a zoom mode with
 * its Context, a timer flag or a playback state code.
 */
package com.quavario.tokuplay.ui.screen.player

import android.content.Context

/**
 * The sheets a top-bar button opens.
 */
enum class Panel { AUDIO, CAPTIONS, QUALITY, SERVER }

/**
 * What the player controls ask of the view model through onAction.
 */
sealed interface PlayerAction {
    data object ToggleTimeDisplayMode : PlayerAction
    data object SeekBackward : PlayerAction
    data object SeekForward : PlayerAction
    data object TogglePlayPause : PlayerAction
    data class Seek(val position: Float) : PlayerAction
    data class SetControlsVisible(val isVisible: Boolean) : PlayerAction
    data object ToggleAmbient : PlayerAction
    data class SelectPanel(val panel: Panel) : PlayerAction
    data object ShowPlaybackSpeedSelector : PlayerAction
    data class ToggleZoomMode(val currentZoomMode: Int, val context: Context) : PlayerAction
    data object ToggleLockControls : PlayerAction
    data object OnInitialized : PlayerAction
    data class RestartHideTimer(val isArmed: Boolean) : PlayerAction
    data class PlaybackStateChanged(val state: Int) : PlayerAction
}
