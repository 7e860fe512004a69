/*
 * Immutable snapshot of the report screen's loading, result and text state.
 */
package com.quavario.tokuplay.ui.screen.report

data class ReportUiState(
    val isLoading: Boolean,
    val isSent: Boolean,
    val isSuccess: Boolean,
    val title: String,
    val summary: String
)
