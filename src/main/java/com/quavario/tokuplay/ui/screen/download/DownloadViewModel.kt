/*
 * Drives the download screen for one movie or episode. It reads the route from the saved state,
 * loads the app config through RequireRepository and fetches the server list. It then loads one
 * server's stream and publishes the resulting videos in a single DownloadUiState flow. The stored
 * auto-server setting decides between two paths: either the first server is used and later ones
 * are tried in order on failure, or the user must pick one through selectServer. startStreamLoad
 * reads servers and serverId only from the state, so loadEpisode must fill them before it runs.
 * Picked videos are handed to the system DownloadManager.
 */
package com.quavario.tokuplay.ui.screen.download

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.repository.ContentRepository
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.data.repository.SettingsRepository
import com.quavario.tokuplay.data.repository.StreamRepository
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.domain.util.getIntPref
import com.quavario.tokuplay.library.model.Video
import com.quavario.tokuplay.ui.screen.main.Route
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DownloadViewModel(
    private val context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val contentRepository: ContentRepository,
    private val streamRepository: StreamRepository,
    val requireRepository: RequireRepository,
    val prefs: SharedPreferences,
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    /**
     * Starts in the loading state with serverId 0, the first server, so the screen shows progress
     * until a load step or an error clears isLoading.
     */
    private val _uiState = MutableStateFlow(
        DownloadUiState(
            isLoading = true,
            title = "",
            description = null,
            isContentError = false,
            isSourceError = false,
            errorTitle = "",
            errorDescription = "",
            servers = emptyList(),
            isShouldSelectServer = false,
            serverId = 0,
            videos = emptyList()
        )
    )
    val uiState = _uiState.asStateFlow()
    /**
     * Compose state that is not exposed to the UI. It stays true until init reads the stored
     * serverAuto setting, and it gates both the manual pick and the failure fallback.
     */
    private val _isAutoServer = mutableStateOf(true)

    private val _selectedServer = mutableStateOf<Server?>(null)

    /**
     * Set only inside the callback passed to requireAdt, so each call to requestAdt made before
     * that callback runs reaches requireAdt again.
     */
    private val _adtRequested = mutableStateOf(false)

    init {
        // The stored setting is read before the load, so updateAutoServerState sees the choice.
        viewModelScope.launch {
            _isAutoServer.value = settingsRepository.serverAuto.first()
            loadEpisode()
        }
        // Runs at once, without waiting for the coroutine above to finish the load.
        requestAdt()
    }

    fun updateAutoServerState() {
        // A manual pick is asked for only when auto is off and there are at least two servers;
        // with one server, or with auto on, loading goes ahead directly.
        val isShouldSelectServer = !_isAutoServer.value && _uiState.value.servers.size > 1
        _uiState.update {
            it.copy(isShouldSelectServer = isShouldSelectServer)
        }
        // Without a pick the stream step starts from index 0, so a serverId left from an earlier
        // choice is dropped.
        if (!isShouldSelectServer) {
            _uiState.update {
                it.copy(serverId = 0)
            }
        }
    }

    /**
     * Each path ends loading and flags a content error. Code 1 gives the connection strings, 0 the
     * no-internet ones, 4 the invalid-content ones and any other code the network ones.
     */
    private fun showError(code: Int) {
        _uiState.update {
            it.copy(
                isLoading = false,
                isContentError = true
            )
        }
        when (code) {
            1 -> {
                _uiState.update {
                    it.copy(
                        errorTitle = context.getString(R.string.dialog_connection_error_title),
                        errorDescription = context.getString(R.string.dialog_connection_error_description)
                    )
                }
            }

            0 -> {
                _uiState.update {
                    it.copy(
                        errorTitle = context.getString(R.string.dialog_no_internet_title),
                        errorDescription = context.getString(R.string.dialog_no_internet_description)
                    )
                }
            }

            4 -> {
                _uiState.update {
                    it.copy(
                        errorTitle = context.getString(R.string.dialog_content_invalid_title),
                        errorDescription = context.getString(R.string.dialog_content_invalid_description)
                    )
                }
            }

            else -> {
                _uiState.update {
                    it.copy(
                        errorTitle = context.getString(R.string.dialog_network_error_title),
                        errorDescription = context.getString(R.string.dialog_network_error_description)
                    )
                }
            }
        }
    }

    suspend fun loadEpisode() {
        val isMovie = savedStateHandle.toRoute<Route.Download>().isMovie
        val id = savedStateHandle.toRoute<Route.Download>().contentId
        val episode = savedStateHandle.toRoute<Route.Download>().episodeId
        val title = savedStateHandle.toRoute<Route.Download>().contentTitle
        // The post is read by id as the rest of the app reads it: with the stored config's key,
        // server order (svo) and names (trn).
        val require = requireRepository.loadRequire() ?: return showError(1)
        _uiState.update {
            it.copy(
                title = title,
                isContentError = false,
                isLoading = true
            )
        }
        if (isMovie) {
            // A null translations map is passed on as an empty map.
            val res = contentRepository.loadServers(id, require.extraCode, require.staticFlag, require.serverOptions, require.translations ?: hashMapOf())
            // A Loading result returns without changing the state, so the screen keeps showing
            // progress.
            when (res) {
                is Result.Loading -> return
                is Result.Failure -> {
                    showError(res.errorId)
                    return
                }

                is Result.Success -> {
                    val servers = res.data
                    _uiState.update {
                        // The servers come sorted by the config's svo; this order is also the
                        // order the auto fallback walks through on failure.
                        it.copy(
                            servers = servers
                        )
                    }
                    // Runs before startStreamLoad so that the stream step sees
                    // isShouldSelectServer and waits for a manual pick when one is needed.
                    updateAutoServerState()
                    startStreamLoad()
                }
            }
        } else {
            val res = contentRepository.loadEpisodes(id, require)
            when (res) {
                is Result.Loading -> return
                is Result.Failure -> {
                    showError(res.errorId)
                    return
                }

                is Result.Success -> {
                    val episodes = res.data
                    // The episodeId route value is used as a position in the list, not matched
                    // against an episode's own id.
                    // A position the post doesn't hold is the invalid-content error.
                    val targetEpisode = episodes.getOrNull(episode) ?: return showError(4)
                    val servers = targetEpisode.servers
                    _uiState.update {
                        it.copy(
                            description = targetEpisode.title,
                            servers = servers
                        )
                    }
                    updateAutoServerState()
                    startStreamLoad()
                }
            }
        }
    }

    fun startStreamLoad() {
        // While a manual pick is pending nothing is loaded; selectServer clears the flag and calls
        // back in here.
        if (_uiState.value.isShouldSelectServer) return
        viewModelScope.launch {
            val servers = _uiState.value.servers
            val currentServerId = _uiState.value.serverId
            // The index is capped at the last server: serverId 5 with three servers loads index 2.
            // With no servers the cap is -1, getOrNull yields null and the invalid-content error
            // shows.
            val servId = currentServerId.coerceAtMost(maximumValue = servers.size - 1)
            val serv = servers.getOrNull(servId) ?: return@launch showError(4)
            val res = streamRepository.load(serv)
            when (res) {
                is Result.Loading -> return@launch
                is Result.Failure -> {
                    // With auto server enabled, fall back to the next server in the list
                    if (servers.size > 1 && currentServerId < servers.size - 1 && _isAutoServer.value) {
                        // selectServer clears the videos and the error and launches a new load.
                        // With three servers, a failure on 0 moves to 1, then to 2, and a failure
                        // on 2 shows the error.
                        selectServer(currentServerId + 1)
                    } else {
                        // The shown code is the error id followed by two zeros, so errorId 3 reads
                        // "Error code (300)".
                        _uiState.update {
                            it.copy(
                                isSourceError = true,
                                isLoading = false,
                                errorTitle = "Error code (${res.errorId}00)"
                            )
                        }
                    }
                }

                is Result.Success -> {
                    val source = res.data
                    _uiState.update {
                        it.copy(
                            videos = source.videos,
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    fun requestAdt() {
        if (_adtRequested.value) return
        val delay = prefs.getIntPref("adt")
        requireRepository.requireAdt(delay, {
            _adtRequested.value = true
        })
    }

    /**
     * Hands the video to Android's DownloadManager: its url with its headers, titled with the
     * content title and the quality, saved in the public Downloads folder, with the completion
     * notification.
     */
    fun download(video: Video) {
        // The same name serves as the notification title and the file name, so title "Show",
        // quality "720p" and extension "mp4" save "Show (720p).mp4".
        val name = "${_uiState.value.title} (${video.quality})"
        val request = DownloadManager.Request(video.url.toUri())
            .setTitle(name)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$name.${video.extension}")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // A video without headers is requested with none added.
        video.headers?.forEach { (key, value) -> request.addRequestHeader(key, value) }
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    fun dismissError() {
        // Only the two flags and the title are cleared; errorDescription and isLoading keep their
        // values.
        _uiState.update { it.copy(isSourceError = false, isContentError = false, errorTitle = "") }
    }

    /**
     * Called by the UI for a manual pick and by the auto fallback. Clearing isShouldSelectServer
     * here is what lets the following startStreamLoad proceed.
     */
    fun selectServer(serverId: Int) {
        _uiState.update {
            it.copy(
                serverId = serverId,
                videos = emptyList(),
                isShouldSelectServer = false,
                isLoading = true,
                isSourceError = false
            )
        }
        startStreamLoad()
    }
}
