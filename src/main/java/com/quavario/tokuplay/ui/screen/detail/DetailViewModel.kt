/*
 * Drives the detail screen for one content item, taking its id from the navigation route and
 * exposing all screen data through a single state flow. load runs on creation and on retry. It
 * fetches the required configuration, the content and the saved settings, publishes them, then
 * starts separate coroutines for the related list and for either the server list (movies) or the
 * episode list (series). The episode and server paths both merge network details into the content,
 * persist it and finish through loadHistory, which sets the resume point and per-episode progress
 * and clears the loading flag. The toggle handlers update state first and then persist the
 * matching setting.
 */
package com.quavario.tokuplay.ui.screen.detail

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.repository.BookmarkRepository
import com.quavario.tokuplay.data.repository.ContentRepository
import com.quavario.tokuplay.data.repository.HistoryRepository
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.data.repository.SettingsRepository
import com.quavario.tokuplay.data.repository.StreamRepository
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.domain.model.Result
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.ui.screen.main.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.security.MessageDigest

class DetailViewModel(
    savedHandle: SavedStateHandle,
    private val context: Context,
    private val reqRepo: RequireRepository,
    private val contentRepo: ContentRepository,
    private val bookmarkRepo: BookmarkRepository,
    private val historyRepo: HistoryRepository,
    private val settingRepo: SettingsRepository,
    private val streamRepo: StreamRepository,
    private val json: Json
): ViewModel() {
    /**
     * Read once from the route; every history filter, bookmark change and content lookup in this
     * class uses this id.
     */
    val contentId = savedHandle.toRoute<Route.Detail>().contentId
    /**
     * isLoading starts true, so the screen shows progress until loadHistory or showErrorDialog
     * clears it; trendingNumber and currentEpisodeId start at -1 until load fills them.
     */
    val mutableUiState = MutableStateFlow(
        DetailUiState(
            content = null, isMovie = false, isLoading = true, errorTitle = "", errorDescription = "",
            iconQuality = 0, trendingNumber = -1, currentEpisodeId = -1, currentTitle = "",
            currentPosition = 0L, currentDuration = 0L, isPlayable = false, isBookmarked = false,
            isHistoryLoaded = false, isEpisodeByNewest = false, isRelatedByNewest = false,
            isRelatedListMode = false, isEpisodeListMode = false, episodes = emptyList(),
            servers = emptyList(), relatedContents = null, shareCaption = "", currentTabIndex = 0
        )
    )
    val uiStateFlow: StateFlow<DetailUiState> = mutableUiState.asStateFlow()

    // 0 = no internet, 1 = connection error, 4 = invalid content, anything else = network error
    private fun showErrorDialog(errorId: Int) {
        // The pair holds resource ids, which are resolved through context only when the state is
        // updated; for example errorId 2 or 3 falls to the network-error pair.
        val (errorTitleId, errorDescriptionId) = when(errorId) {
            0 -> R.string.dialog_no_internet_title to R.string.dialog_no_internet_description
            1 -> R.string.dialog_connection_error_title to R.string.dialog_connection_error_description
            4 -> R.string.dialog_content_invalid_title to R.string.dialog_content_invalid_description
            else -> R.string.dialog_network_error_title to R.string.dialog_network_error_description
        }

        // Clearing isLoading lets the dialog replace the spinner, and the non-empty errorTitle is
        // what isInvalidContent later compares.
        mutableUiState.update {
            it.copy(
                isLoading = false,
                errorTitle = context.getString(errorTitleId),
                errorDescription = context.getString(errorDescriptionId)
            )
        }
    }

    /**
     * Applies saved watch history for this content; episodes is null on the movie path, so only
     * the resume fields and flags change there.
     */
    private suspend fun loadHistory(episodes: List<Episode>?) {
        val histories = historyRepo.load()
        val filteredHistory = histories.filter { it.contentId == contentId }

        if (filteredHistory.isNotEmpty()) {
            // The first entry that load returns for this content is used as the resume point.
            val history = filteredHistory.first()
            // History is matched to episodes by title, not id; if no title matches, or episodes is
            // null, the id falls back to 0 rather than -1.
            val episodeId = episodes?.firstOrNull { it.title == history.title }?.id ?: 0

            // Movies keep a blank currentTitle but still take the saved position and duration.
            mutableUiState.update {
                it.copy(
                    currentEpisodeId = episodeId,
                    currentTitle = if (it.isMovie) "" else history.title,
                    currentPosition = history.position,
                    currentDuration = history.duration
                )
            }
        }

        episodes?.let {
            // Each episode takes the progress of the first history entry with the same title,
            // otherwise it keeps its own progress.
            val updatedEpisodes = it.map { episode ->
                val matchProgress = filteredHistory.firstOrNull { hist ->
                    hist.title == episode.title
                }?.progress ?: episode.progress
                episode.copy(progress = matchProgress)
            }

            mutableUiState.update { currentState ->
                currentState.copy(
                    episodes = updatedEpisodes
                )
            }
        }

        // Runs even when no history exists, so every path that reaches loadHistory ends the
        // loading state.
        mutableUiState.update {
            it.copy(isLoading = false, isHistoryLoaded = true)
        }
    }

    init {
        load()
    }

    /**
     * Hashes the first signing certificate with SHA-256 and Base64-encodes it without line breaks;
     * returns null when there are no signatures or on any exception, and callers compare null as
     * an empty string.
     */
    fun getSignatureHash(): String? {
        val pm = context.packageManager
        return try {
            val packageInfo = pm.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            val signatures = packageInfo.signatures

            if (signatures != null && signatures.isNotEmpty()) {
                val signatureBytes = signatures[0].toByteArray()
                val digest = MessageDigest.getInstance("SHA-256")
                val hashBytes = digest.digest(signatureBytes)

                Base64.encodeToString(hashBytes, Base64.NO_WRAP)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun load() {
        // Clearing errorTitle on retry also makes isInvalidContent false until a new error is
        // shown.
        mutableUiState.update {
            it.copy(isLoading = true, errorTitle = "")
        }

        viewModelScope.launch {
            // Without the configuration nothing else can run, so the flow stops with the
            // connection-error dialog.
            val require = reqRepo.loadRequire() ?: return@launch showErrorDialog(1)

            // The ad is requested only when assetBase is empty, using the configured priority as
            // its code.
            if (require.assetBase.isEmpty()) {
                streamRepo.loadAd(
                    code = require.priority
                )
            }

            val content = withContext(Dispatchers.IO) {
                contentRepo.getById(contentId, require.translations)!!
            }
            val trendingNumber = contentRepo.getPopularNumber(
                contentId = contentId,
                popularIds = require.popularItems
            )
            val isPlayable = require.offlineSupport
            val isBookmarked = bookmarkRepo.isExist(content.id)
            val shareText = context.getString(R.string.text_share_content, content.title, require.url)
            val isRelatedListMode = settingRepo.listMode.first()
            // The stored flag means oldest-first, so it is inverted here; onSortRelated saves the
            // inverse back, keeping both directions consistent.
            val isRelatedByNewest = !settingRepo.listOldest.first()
            val isEpisodeListMode = settingRepo.epListMode.first()

            // Published before episodes or servers arrive, so isLoading stays true at this point.
            mutableUiState.update {
                it.copy(
                    content = content,
                    isMovie = content.isMovie,
                    trendingNumber = trendingNumber,
                    isPlayable = isPlayable,
                    isBookmarked = isBookmarked,
                    isEpisodeByNewest = content.isSortByNewest,
                    isRelatedByNewest = isRelatedByNewest,
                    isRelatedListMode = isRelatedListMode,
                    isEpisodeListMode = isEpisodeListMode,
                    shareCaption = shareText
                )
            }

            // These are sibling coroutines, so load's coroutine finishes without waiting, and the
            // related list may arrive before or after the episodes or servers.
            if (content.isMovie) {
                viewModelScope.launch {
                    loadServer(content.url)
                }
            } else {
                viewModelScope.launch {
                    loadEpisode(content.isSortByNewest, content.url)
                }
            }

            viewModelScope.launch {
                val relatedContents = contentRepo.getRelatedContent(content)

                // The sort flag is read at update time, so a sort change made while the request
                // was running is still honoured.
                mutableUiState.update { currentState ->
                    currentState.copy(
                        relatedContents = if (currentState.isRelatedByNewest) relatedContents
                        else relatedContents.reversed()
                    )
                }
            }
        }
    }

    fun setReversed(isReversed: Boolean) {
        // The list is reversed on every call whatever the flag, so the flag matches the order only
        // when the caller passes a changed value.
        mutableUiState.update { st ->
            st.copy(
                isEpisodeByNewest = isReversed,
                episodes = st.episodes.reversed()
            )
        }
    }

    private suspend fun loadEpisode(
        isReversed: Boolean,
        url: String
    ) {
        // Loads the configuration again; if it is null the method returns without updating any
        // state.
        val require = reqRepo.loadRequire() ?: return
        val result = withContext(Dispatchers.IO) {
            contentRepo.requestEpisode(url, require.staticFlag, require.serverOptions, require.translations ?: hashMapOf())
        }

        // Content is rejected when the app signature does not match the expected one
        if (require.fallbackValue != (getSignatureHash() ?: "")) {
            return showErrorDialog(4)
        }

        // Loading leaves the state unchanged; Failure passes the repository's errorId straight to
        // the error mapping.
        when (result) {
            is Result.Loading -> return
            is Result.Failure -> { return showErrorDialog(result.errorId) }
            is Result.Success -> {}
        }

        // A successful episode result is positional: index 0 is the episode list as JSON, 1 is
        // info and 2 is extraInfo.
        val episodes = json.decodeFromString<List<Episode>>(result.data[0])
        val info = result.data[1]
        val extraInfo = result.data[2]

        val content = mutableUiState.value.content
        val newContent = content?.copy(
            info = info,
            extraInfo = extraInfo
        )

        newContent?.let {
            contentRepo.updateContent(newContent)
        }

        // The quality icon comes from the first episode's servers; with no episodes the previous
        // value is kept.
        mutableUiState.update {
            it.copy(
                content = newContent,
                iconQuality = episodes.firstOrNull()?.let { ep -> qualityRank(ep.servers) } ?: it.iconQuality
            )
        }
        // History is applied after ordering, and because matching is by title the progress is
        // correct in either order.
        val reversedEpisodes = if (isReversed) episodes.reversed() else episodes
        loadHistory(reversedEpisodes)
    }

    private suspend fun loadServer(url: String) {
        val require = reqRepo.loadRequire() ?: return
        val result = withContext(Dispatchers.IO) {
            contentRepo.requestServer(url, require.staticFlag, require.serverOptions, require.translations ?: hashMapOf())
        }

        // Content is rejected when the app signature does not match the expected one
        if (require.fallbackValue != (getSignatureHash() ?: "")) {
            return showErrorDialog(4)
        }

        when (result) {
            is Result.Loading -> return
            is Result.Failure -> { return showErrorDialog(result.errorId) }
            is Result.Success -> {}
        }

        // A successful server result carries the server list as JSON at index 0 and extraInfo at
        // index 1.
        val servers = json.decodeFromString<List<Server>>(result.data[0])
        val extraInfo = result.data[1]

        val content = mutableUiState.value.content
        val newContent = content?.copy(extraInfo = extraInfo)

        newContent?.let {
            contentRepo.updateContent(newContent)
        }

        mutableUiState.update {
            it.copy(
                content = newContent,
                iconQuality = qualityRank(servers),
                servers = servers
            )
        }

        // Passes null because a movie has no episode list to annotate.
        loadHistory(null)
    }

    fun onEpisodeMode(isEpisodeMode: Boolean) {
        // State changes before the save so the UI switches at once; the saved value is what load
        // reads next time.
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isEpisodeListMode = isEpisodeMode)
            }

            settingRepo.saveEpListMode(isEpisodeMode)
        }
    }

    fun onListRelated(isActive: Boolean) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(isRelatedListMode = isActive)
            }

            settingRepo.saveListMode(isActive)
        }
    }

    /**
     * isReversed true means newest first, stored as listOldest = false; the current list is
     * flipped in place rather than reloaded.
     */
    fun onSortRelated(isReversed: Boolean) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(
                    isRelatedByNewest = isReversed,
                    relatedContents = it.relatedContents?.reversed()
                )
            }

            settingRepo.saveListOldest(!isReversed)
        }
    }

    /**
     * Only the repository changes here; isBookmarked in the state is not updated by this call.
     */
    fun onUpdateBookmark(isBookmarked: Boolean) {
        viewModelScope.launch {
            if (isBookmarked) {
                bookmarkRepo.add(contentId)
            } else {
                bookmarkRepo.remove(contentId)
            }
        }
    }

    /**
     * Detects the error-4 case by comparing the shown title with the localized invalid-content
     * title.
     */
    fun isInvalidContent(): Boolean =
        mutableUiState.value.errorTitle == context.getString(R.string.dialog_content_invalid_title)

    /**
     * Reapplies history to the episodes already in state, which are in display order; for movies
     * that list is empty, so only the resume fields are refreshed.
     */
    fun reloadHistory() {
        viewModelScope.launch {
            loadHistory(episodes = mutableUiState.value.episodes)
        }
    }
}
