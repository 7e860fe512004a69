/*
 * Immutable snapshot of the detail screen, bundling the loaded content, loading and error text,
 * playback progress, library flags, sort and layout toggles, and the episode, server and related
 * lists; being a data class, it is changed by copying.
 */
package com.quavario.tokuplay.ui.screen.detail

import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.model.Episode
import com.quavario.tokuplay.domain.model.Server

/**
 * Only isDownloadable and isHasContinue have defaults, so every other field must be passed;
 * content and relatedContents may be null.
 */
data class DetailUiState(
    val content: Content?,
    val isMovie: Boolean,
    val isLoading: Boolean,
    val errorTitle: String,
    val errorDescription: String,
    val iconQuality: Int,
    val trendingNumber: Int,
    val currentEpisodeId: Int,
    val currentTitle: String,
    val currentPosition: Long,
    val currentDuration: Long,
    val isPlayable: Boolean,
    val isDownloadable: Boolean = false,
    val isHasContinue: Boolean = false,
    val isBookmarked: Boolean,
    val isHistoryLoaded: Boolean,
    val isEpisodeByNewest: Boolean,
    val isRelatedByNewest: Boolean,
    val isRelatedListMode: Boolean,
    val isEpisodeListMode: Boolean,
    val episodes: List<Episode>,
    val servers: List<Server>,
    val relatedContents: List<Content>?,
    val shareCaption: String,
    val currentTabIndex: Int
)
