/*
 * Loads what the player screen needs from the navigation route and writes it into uiState. The
 * route's isMovie flag selects one of three paths: decode servers from the route's JSON, fetch
 * servers by contentId, or fetch the episode list and take the entry at episodeId. Both fetching
 * paths then call loadHistory to restore saved progress. The function returns early with no state
 * change if requireRepository yields null, and fetch failures go to showErrorDialog.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.navigation.toRoute
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.ui.screen.main.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun PlayerViewModel.load() {
    val route = savedStateHandle.toRoute<Route.Player>()
    val contentId = route.contentId
    val episodeIndex = route.episodeId
    val title = route.contentTitle
    val serversJson = route.servers
    val hasServers = route.isMovie

    // The require result supplies the extra code, flags, options and translations for both
    // repository calls, so nothing can load without it; the logo is hidden and loading shown only
    // after it is available.
    val require = requireRepository.loadRequire() ?: return
    uiState.update { it.copy(showLogo = false, isLoading = true) }

    // ── Servers already provided ─────────────────────────────────────────
    if (hasServers) {
        // Servers passed through the route are decoded locally.
        if (serversJson.isNotEmpty()) {
            val servers = json.decodeFromString(ListSerializer(Server.serializer()), serversJson)
            uiState.update {
                it.copy(
                    title = title,
                    servers = servers,
                    serverLabels = servers.map { s -> s.label }
                )
            }
            // This path skips loadHistory and goes straight to the server choice.
            updateMultipleServers()
            return
        }

        // An empty JSON string falls back to fetching servers by contentId; a null trn counts as
        // no translations.
        when (val result = withContext(Dispatchers.IO) {
            // Runs on Dispatchers.IO so the repository call stays off the caller's dispatcher; a
            // Loading result leaves uiState unchanged.
            contentRepository.loadServers(contentId, require.extraCode, require.staticFlag, require.serverOptions, require.translations ?: hashMapOf())
        }) {
            is Result.Loading -> Unit
            is Result.Success -> {
                uiState.update {
                    it.copy(
                        title = title,
                        servers = result.data,
                        serverLabels = result.data.map { s -> s.label }
                    )
                }
                loadHistory()
            }
            is Result.Failure -> showErrorDialog(result.errorId)
        }
        return
    }

    // ── Load episodes ─────────────────────────────────────────────────────
    when (val episodesResult = withContext(Dispatchers.IO) {
        contentRepository.loadEpisodes(contentId, require)
    }) {
        is Result.Loading -> Unit
        is Result.Success -> {
            val episodes = episodesResult.data
            // episodeIndex is used directly as a list index, so it must lie in 0 until
            // episodes.size.
            val ep = episodes[episodeIndex]
            val nextIndex = episodeIndex + 1
            // With five episodes and episodeIndex 4, nextIndex is 5 and 5 <= 4 is false, so there
            // is no next episode; nextEpisodeId is still stored as 5.
            val hasNext = nextIndex <= episodes.size - 1
            uiState.update {
                it.copy(
                    contentId = contentId,
                    title = ep.title,
                    description = title,       // route title as description
                    episodeTitle = ep.title,
                    episodeId = episodeIndex,
                    introStart = ep.introStart,
                    introEnd = ep.introEnd,
                    position = 0L,
                    servers = ep.servers,
                    serverLabels = ep.servers.map { s -> s.label },
                    isHasNextEpisode = hasNext,
                    nextEpisodeId = nextIndex
                )
            }
            // loadHistory reads contentId and episodeId from uiState, so it must run after this
            // update has written them.
            loadHistory()
        }
        is Result.Failure -> showErrorDialog(episodesResult.errorId)
    }
}
