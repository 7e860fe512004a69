package com.quavario.tokuplay.ui.screen.download

import com.quavario.tokuplay.domain.model.Server

/**
 * Data class representing the visual state of the Download screen.
 *
 * @property isContentError Flag to indicate a content error.
 * @property isLoading Flag to indicate if the data fetching process is currently active.
 * @property isSourceError Flag to indicate a source error.
 * @property errorTitle Title displayed when an error occurs.
 * @property errorDescription Detailed error message for the user.
 * @property title The title of the content shown on the screen.
 * @property description Optional description of the content.
 * @property isShouldSelectServer Flag to prompt the user to select a server.
 * @property servers List of available servers.
 * @property serverId The ID of the currently selected server.
 * @property videos List of videos available to be downloaded.
 */
data class DownloadUiState(
    val isContentError: Boolean,
    val isLoading: Boolean,
    val isSourceError: Boolean,
    val errorTitle: String,
    val errorDescription: String,
    val title: String,
    val description: String?,
    val isShouldSelectServer: Boolean,
    val servers: List<Server>,
    val serverId: Int,
    val videos: List<Any>
)
