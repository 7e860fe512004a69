/*
 * Immutable state snapshot for the update screen; every field defaults to false, zero or an empty
 * string.
 */
package com.quavario.tokuplay.ui.screen.update

data class UpdateUiState(
    val isDownloading: Boolean = false,
    val progress: Int = 0,
    val errorMessage: String = "",
    val filePath: String = "",
    val version: String = "",
    val isNeedPermission: Boolean = false
)
