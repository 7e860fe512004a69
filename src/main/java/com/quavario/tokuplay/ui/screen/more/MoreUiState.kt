/*
 * Immutable snapshot; MoreViewModel starts all fields empty, then fills them from loadRequire.
 */
package com.quavario.tokuplay.ui.screen.more

data class MoreUiState(
    val donate: List<String>,
    val group: String,
    val url: String,
    val version: String,
)
