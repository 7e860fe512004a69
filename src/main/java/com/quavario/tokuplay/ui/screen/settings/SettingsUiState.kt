/*
 * Immutable snapshot of stored settings rendered by Settings; isLoading holds rendering back.
 */
package com.quavario.tokuplay.ui.screen.settings

data class SettingsUiState(
    val playerSeek: Int,
    val isServerAuto: Boolean,
    val videoQuality: Int,
    val videoBuffer: Int,
    val videoCache: Int,
    val orientation: Int,
    val theme: Int,
    val cacheSize: String,
    val isLoading: Boolean,
)
