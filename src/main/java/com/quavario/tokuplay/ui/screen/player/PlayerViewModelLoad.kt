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
    val episodeIndex = route.episodeIndex
    val title = route.title
    val selectedServer = route.selectedServer
    val serversJson = route.serversJson
    val hasServers = route.hasServers

    // Without require data nothing loads and the UI state stays untouched.
    val require = requireRepository.loadRequire() ?: return
    uiState.update { it.copy(showLogo = false, isLoading = true) }

    // ── Servers already provided ─────────────────────────────────────────
    if (hasServers) {
        // Servers passed through the route are decoded locally; a chosen server name becomes the
        // title and the route title moves to the description.
        if (serversJson.isNotEmpty()) {
            val servers = json.decodeFromString(ListSerializer(Server.serializer()), serversJson)
            uiState.update {
                it.copy(
                    title = selectedServer.ifEmpty { title },
                    description = if (selectedServer.isNotEmpty()) title else "",
                    servers = servers,
                    serverLabels = servers.map { s -> s.label }
                )
            }
            // This path refreshes the player and skips loadHistory.
            refreshPlayer()
            return
        }

        // An empty JSON string falls back to fetching servers by contentId; a null trn throws
        // here.
        when (val result = withContext(Dispatchers.IO) {
            contentRepository.loadServers(contentId, require.kec, require.unmeteredOnly, require.svo, require.trn!!)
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
            is Result.Failure -> showError(result.errorId)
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
            // episodeIndex must lie inside the list, or this throws.
            val ep = episodes[episodeIndex]
            val nextIndex = episodeIndex + 1
            // With 3 episodes and index 2, nextIndex is 3 and hasNext is false; nextIndex is still
            // stored.
            val hasNext = nextIndex <= episodes.size - 1
            uiState.update {
                it.copy(
                    contentId = contentId,
                    title = ep.title,
                    description = title,       // route title as description
                    episodeTitle = ep.title,
                    episodeId = episodeIndex,
                    introStart = ep.introStartTimeMillis,
                    introEnd = ep.introEndTimeMillis,
                    position = 0L,
                    servers = ep.servers,
                    serverLabels = ep.servers.map { s -> s.label },
                    hasNextEpisode = hasNext,
                    nextEpisodeIndex = nextIndex
                )
            }
            loadHistory()
        }
        is Result.Failure -> showError(episodesResult.errorId)
    }
}
