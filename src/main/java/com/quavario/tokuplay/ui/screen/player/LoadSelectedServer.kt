/*
 * Loads the stream for the chosen server and records the outcome in the player's UI state. It
 * first marks loading and copies the server's live, DRM and key settings, then asks
 * streamRepository for the stream. On failure it either moves serverId to the next server or
 * records an error. On success it stores the stream and picks a video index from the stored
 * quality preference. Every state change goes through a compareAndSet retry loop on uiState.
 */
package com.quavario.tokuplay.ui.screen.player

import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.library.model.Video
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun PlayerViewModel.loadSelectedServer() {
    val servers = this.servers
    // serverId is clamped to a valid index, so with 3 servers a stored serverId of 5 selects index
    // 2 and -1 selects index 0.
    val selectedServer = servers[this.uiState.value.serverId.coerceIn(0, this.servers.size - 1)]
    val state: MutableStateFlow<PlayerUiState> = this.uiState
    while (true) {
        val old = state.value
        // Each compareAndSet loop rereads the current value and retries until no other writer
        // changed uiState in between, so concurrent updates are not lost.
        if (state.compareAndSet(old, old.copy(
            isLoading = true,
            isLiveStream = selectedServer.live,
            drm = selectedServer.drm,
            key = selectedServer.key
        ))) {
            break
        }
    }
    // A Loading result changes nothing, so the state stays as set above.
    when (val it = this.streamRepository.load(selectedServer)) {
        is Result.Failure -> {
            // Move on to the next server when loading fails and auto switching is enabled
            if (this.servers.size > 1
                && this.uiState.value.serverId < this.servers.size - 1
                && this.isAutoServer) {
                // Auto switching only advances serverId by one and clears stream; with 3 servers a
                // failure at serverId 1 moves to 2, while a failure at 2 falls through to the
                // error branch.
                while (true) {
                    val old = state.value
                    if (state.compareAndSet(old, old.copy(
                        serverId = this.uiState.value.serverId + 1,
                        stream = null
                    ))) {
                        break
                    }
                }
            } else {
                // The message appends two zeros to errorId, so errorId 4 shows "Error code (400)".
                while (true) {
                    val old = state.value
                    if (state.compareAndSet(old, old.copy(
                        isLoadError = true,
                        errorDescription = "Error code (${it.errorId}00)"
                    ))) {
                        break
                    }
                }
            }
        }
        is Result.Loading -> Unit
        is Result.Success -> {
            while (true) {
                val old = state.value
                if (state.compareAndSet(old, old.copy(
                    stream = it.data
                ))) {
                    break
                }
            }
            // The stream is read back from uiState after storing, and the size of its video list
            // decides how streamId is chosen.
            val stream = this.uiState.value.stream
            val videos = stream?.videos!!
            if (videos.size == 1) {
                while (true) {
                    val old = state.value
                    if (state.compareAndSet(old, old.copy(
                        streamId = 0
                    ))) {
                        break
                    }
                }
            } else {
                val qualityIndex = this.videoQualityIndex.intValue
                // 0 means no preferred quality, so the user is asked to pick one
                if (qualityIndex == 0) {
                    while (true) {
                        val old = state.value
                        if (state.compareAndSet(old, old.copy(
                            isShouldSelectStream = true
                        ))) {
                            break
                        }
                    }
                } else {
                    // Quality labels indexed by the stored preference
                    val qualities = arrayOf("", "1080p", "720p", "480p", "360p")
                    var selectedVideo: Video? = null
                    for (element in videos) {
                        // The preference indexes into qualities, so qualityIndex 2 picks the first
                        // video labelled 720p.
                        if (element.quality == qualities[qualityIndex]) {
                            selectedVideo = element
                            break
                        }
                    }
                    if (selectedVideo != null) {
                        while (true) {
                            val old = state.value
                            if (state.compareAndSet(old, old.copy(
                                streamId = videos.indexOf(selectedVideo)
                            ))) {
                                break
                            }
                        }
                    } else {
                        // When no video carries the preferred label, the first video is used.
                        while (true) {
                            val old = state.value
                            if (state.compareAndSet(old, old.copy(
                                streamId = 0
                            ))) {
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}
