/*
 * Drives one ExoPlayer for a playback screen and keeps the screen's state in uiState, with Compose
 * state holders for track and server indexes. init syncs settings and then loads. initialize()
 * runs the rem gate, which may call readyToPlay(). loadServer() clears the previous track choices
 * and resolves the selected server. loadStream() builds the player once and has prepareMedia()
 * turn uiState.stream into a cached, optionally DRM-protected media source with subtitles and
 * external audio. release() saves history, frees the player and the shared cache, and the next
 * loadStream() rebuilds both; onAction() routes the controls' events to the same state.
 */
package com.quavario.tokuplay.ui.screen.player

import app.ui.callbacks.ChunkSourceFactory
import renderer.SubtitleRenderersFactory
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.remote.dto.RemListener
import com.quavario.tokuplay.data.repository.ContentRepository
import com.quavario.tokuplay.data.repository.HistoryRepository
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.data.repository.SettingsRepository
import com.quavario.tokuplay.data.repository.StreamRepository
import com.quavario.tokuplay.domain.model.History
import com.quavario.tokuplay.domain.model.Server
import com.quavario.tokuplay.domain.util.decryptCipherText
import com.quavario.tokuplay.ui.screen.main.Route
import com.quavario.tokuplay.ui.screen.player.util.CacheManager
import com.quavario.tokuplay.ui.screen.player.util.asAudioQualityLabel
import com.quavario.tokuplay.ui.screen.player.util.asNumberedAudioQuality
import com.quavario.tokuplay.ui.screen.player.util.getVideoTrackInfos
import com.quavario.tokuplay.ui.util.base64
import com.quavario.tokuplay.ui.util.hex
import com.quavario.tokuplay.ui.util.showSystemUi
import com.unity3d.ads.UnityAds
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.SubtitleView
import androidx.navigation.toRoute
import java.io.File
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * The ViewModel passes itself to PlayerViewModelListener, PlayerAmbientAction, ChunkSourceFactory
 * and toggleAmbientState, so its internal members and state holders are shared with those helpers
 * rather than private to this class.
 */
class PlayerViewModel(
    internal val context: Context,
    private val okHttpClient: OkHttpClient,
    private val cacheManager: CacheManager,
    internal val savedStateHandle: SavedStateHandle,
    internal val contentRepository: ContentRepository,
    internal val historyRepository: HistoryRepository,
    internal val settingsRepository: SettingsRepository,
    internal val streamRepository: StreamRepository,
    internal val requireRepository: RequireRepository,
    internal val json: Json,
) : ViewModel() {
    /**
     * Every setter below replaces the state through update and copy, so each change produces a new
     * PlayerUiState instead of mutating the old one.
     */
    @JvmField
    val uiState = MutableStateFlow(PlayerUiState())
    /**
     * Holds the SubtitleView handed in from outside. prepareMedia() clears its cues and shows it,
     * and release() hides it; while it is null, those calls are skipped.
     */
    val _subtitleViewState = MutableStateFlow<SubtitleView?>(null)

    /**
     * Read by prepareMedia() to drop the cache size to zero, start at 0 and add a live
     * configuration, and by release() to skip saving history.
     */
    internal val isLiveStream: Boolean
        get() = uiState.value.isLiveStream

    /**
     * Backed by Compose state, so readers recompose when createPlayer() sets it or release()
     * clears it. It is null before the first createPlayer() and after release().
     */
    val player: ExoPlayer?
        get() = _playerState.value

    /**
     * The playback position is what gets saved to history and used to resume after release().
     */
    internal val lastPosition: Long
        get() = uiState.value.position

    /**
     * Mirrors _isAutoServer and is read by updateMultipleServers() to decide whether the server
     * dialog is offered.
     */
    internal val isAutoServer: Boolean
        get() = _isAutoServer.value

    /**
     * The server list comes from uiState, so an empty list makes loadServer() return without doing
     * anything.
     */
    internal val servers: List<Server>
        get() = uiState.value.servers

    val subtitleView: SubtitleView?
        get() = _subtitleViewState.value

    private val _playerState = mutableStateOf<ExoPlayer?>(null)
    /**
     * Rank of the chosen video track once tracks are sorted by descending bitrate in
     * selectVideoTrack(); -1 means no choice has been made, and loadServer() sets it back to -1.
     */
    val qualityIndex = mutableIntStateOf(-1)
    /**
     * Reset to -1 by loadServer() together with the other track indexes.
     */
    private val _serverIndex = mutableIntStateOf(-1)
    private val _pendingTrackIndex = mutableIntStateOf(-1)
    /**
     * Maps the key handed to selectVideoTrack() to a label; selectVideo() orders the entries by
     * the number in front of "p" in that label.
     */
    val qualities = mutableStateMapOf<Int, String>()
    /**
     * Rebuilt on every prepareMedia(), with one entry for each external audio that has a label.
     */
    val audioTracks = mutableStateListOf<String>()
    val audioTrackIndex = mutableIntStateOf(-1)
    val subtitleNames = mutableStateListOf<String>()
    val subtitleTrackIndex = mutableIntStateOf(-1)
    internal val videoQualityIndex = mutableIntStateOf(3)
    private val _positionState = mutableIntStateOf(0)
    /**
     * Cache limit in megabytes for the LRU evictor; prepareMedia() ignores it for live streams.
     */
    internal val _videoCache = mutableIntStateOf(0)
    /**
     * Upper buffer length in seconds, which createPlayer() raises to at least 50 s.
     */
    internal val _videoBuffer = mutableIntStateOf(0)
    /**
     * Set back to 0 by reloadPlayer() before the stream is prepared again.
     */
    internal val retryCount = mutableIntStateOf(0)
    /**
     * Seek step in seconds, used both for the player's seek increments and for the seekAmount
     * counter in adjustOffset().
     */
    internal val _seekStep = mutableIntStateOf(0)
    /**
     * Starts true, so until the settings arrive updateMultipleServers() treats the server choice
     * as automatic.
     */
    internal val _isAutoServer = mutableStateOf(true)

    /**
     * Clears the loading flag when the player becomes ready; hideSpinner() still refuses while
     * uiState reports buffering.
     */
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                hideSpinner()
            }
        }
    }

    /**
     * Added to the player next to listener in createPlayer(), and removed together with it in
     * release().
     */
    private val playerListener = PlayerViewModelListener(this)

    init {
        // The stored settings come first: load() ends in updateMultipleServers(), which reads the
        // server_auto setting.
        viewModelScope.launch {
            syncSettings()
            load()
        }
    }

    /**
     * Runs the pre-playback gate (rem) once the screen has an Activity. Loading has already
     * started in init.
     */
    fun initialize(activity: Activity, context: Context) {
        // rem() suspends while it waits for the stored last-shown time, so it runs in
        // viewModelScope instead of blocking the caller.
        viewModelScope.launch {
            rem(activity, context)
        }
    }

    /**
     * Builds the player if none exists and prepares the chosen stream (streamId).
     */
    fun loadStream() {
        // The order matters: prepareMedia() sets its source on the player, and it does nothing
        // with it while player is null.
        createPlayer()
        prepareMedia()
    }

    /**
     * Looks up saved progress for the current content and episode and stores the resume point in
     * uiState.lastPosition, which prepareMedia() later uses as the start position.
     */
    internal suspend fun loadHistory() {
        val self = savedStateHandle.toRoute<Route.Player>()

        // The key is the content id followed by the episode id, with no separator (for example
        // "42" and "7" give "427"). release() builds its History key the same way, so the two
        // match.
        val historyKey = buildString {
            append(self.contentId)
            append(uiState.value.episodeId)
        }

        // When there is no entry for the key, uiState.lastPosition is left as it is and only the
        // server check below runs.
        historyRepository.get(historyKey)?.let {
            var startAt = it.position

            // Start over when the saved position is near either end
            if (
                (startAt > it.duration - 5000) ||
                (startAt - 1000 <= 0L)
            ) {
                startAt = 0L
            }

            uiState.update { state ->
                state.copy(
                    lastPosition = startAt
                )
            }
        }

        // Runs whether or not history was found, so the server dialog flag is always refreshed at
        // the end of loading.
        updateMultipleServers()
    }

    /**
     * Leaves the spinner up while the state kept in uiState is buffering, even when the player
     * itself has reported ready.
     */
    fun hideSpinner() {
        if (uiState.value.state == Player.STATE_BUFFERING) return

        uiState.update { it.copy(isLoading = false) }
    }

    /**
     * Moves half a second forward and clamps the target to [0, duration]. At 9800 ms with a 10000
     * ms duration, it seeks to 10000.
     */
    fun nudgeForward() {
        val value = uiState.value.position + 500
        val player = player

        player?.seekTo(
            value.coerceIn(0L, uiState.value.duration)
        )
    }

    /**
     * setBusy and setRefreshing both write the same isLoading flag.
     */
    fun setBusy(
        isBusy: Boolean
    ) = uiState.update {
        it.copy(isLoading = isBusy)
    }

    fun setControlsVisible(
        isControlsVisible: Boolean
    ) = uiState.update {
        it.copy(areControlsShown = isControlsVisible)
    }

    fun setAutoPlay(
        isAutoPlay: Boolean
    ) = uiState.update {
        it.copy(isPlayWhenReady = isAutoPlay)
    }

    fun setLive(
        isLive: Boolean
    ) = uiState.update {
        it.copy(isLiveStream = isLive)
    }

    fun setRefreshing(
        isRefreshing: Boolean
    ) = uiState.update {
        it.copy(isLoading = isRefreshing)
    }

    /**
     * Only the displayed position changes here. lastPosition is a different field, which release()
     * fills from this value.
     */
    fun updateCurrentPosition(
        position: Long
    ) = uiState.update {
        it.copy(position = position)
    }

    fun setBufferedPosition(
        bufferedPosition: Long
    ) = uiState.update {
        it.copy(buffered = bufferedPosition)
    }

    /**
     * Runs release() when the ViewModel is destroyed, so progress is saved and the player and
     * cache are freed here too.
     */
    override fun onCleared() {
        release()
    }

    fun updateMultipleServers() {
        // The server dialog is offered only when the server_auto setting (_isAutoServer) is off and
        // there is more than one server. Otherwise the selection is pinned to 0.
        val state = !isAutoServer && servers.size > 1

        uiState.update {
            it.copy(isShouldSelectServer = state)
        }

        if (!state) {
            uiState.update {
                it.copy(
                    serverId = 0
                )
            }
        }
    }

    /**
     * Maps an error code to the dialog texts: 0 is no internet, 1 a connection error, 4 invalid
     * content, and any other code a generic network error. Every branch sets isLoadError, which
     * resetError() clears.
     */
    fun showErrorDialog(errorType: Int) = uiState.update {
        when (errorType) {
            0 -> it.copy(
                isLoadError = true,
                errorTitle = context.getString(R.string.dialog_no_internet_title),
                errorDescription = context.getString(R.string.dialog_no_internet_description)
            )

            1 -> it.copy(
                isLoadError = true,
                errorTitle = context.getString(R.string.dialog_connection_error_title),
                errorDescription = context.getString(R.string.dialog_connection_error_description)
            )

            4 -> it.copy(
                isLoadError = true,
                errorTitle = context.getString(R.string.dialog_content_invalid_title),
                errorDescription = context.getString(R.string.dialog_content_invalid_description)
            )

            else -> it.copy(
                isLoadError = true,
                errorTitle = context.getString(R.string.dialog_network_error_title),
                errorDescription = context.getString(R.string.dialog_network_error_description)
            )
        }
    }

    /**
     * Only raises isLoading; no other flag is touched.
     */
    fun clearFlags() = uiState.update {
        it.copy(
            isLoading = true
        )
    }

    /**
     * Does nothing if a player already exists, so changes to the seek step or buffer length take
     * effect only after release() has cleared it.
     */
    private fun createPlayer() {
        player ?: run {
            // A seek step of 15 gives 15000 ms for both seek directions, and a step of 0 falls
            // back to 10000 ms.
            val ideal = _seekStep.intValue
            val videoBuffer = _videoBuffer.intValue
            val timeout = if (ideal > 0) ideal * 1000L else 10_000L

            // SeekParameters takes microseconds, so seeks may land up to 0.3 s before or after the
            // target. Target bytes of -1 leaves DefaultLoadControl to derive the byte target from
            // the selected tracks. The four durations are a 50 s minimum buffer, the computed
            // maximum, 1 s before first playback and 2 s after a rebuffer; for example, a 120 s
            // buffer setting gives 120000 ms and a 30 s setting is raised to 50000.
            _playerState.value = ExoPlayer.Builder(context)
                .setTrackSelector(DefaultTrackSelector(context))
                .setRenderersFactory(SubtitleRenderersFactory(context))
                .setSeekBackIncrementMs(timeout)
                .setSeekForwardIncrementMs(timeout)
                .setSeekParameters(SeekParameters(300000, 300000))
                .setLoadControl(
                    DefaultLoadControl.Builder()
                        .setTargetBufferBytes(-1)
                        .setBufferDurationsMs(
                            (50_000),
                            // The maximum may not be below the 50 s minimum, or DefaultLoadControl
                            // throws.
                            (videoBuffer * 1000).coerceAtLeast(50_000),
                            (1_000),
                            (2_000)
                        )
                        .build()
                )
                .build()
                .apply {
                    // Pauses when audio output turns noisy, for example when headphones are
                    // unplugged.
                    setHandleAudioBecomingNoisy(true)
                    // The true argument makes the player manage audio focus itself.
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                            .build(),
                        true
                    )
                    addListener(listener)
                    addListener(playerListener)
                }
        }
    }

    /**
     * Clears the track selections left over from the previous server before the new one is
     * resolved, so stale indexes are not applied to new tracks.
     */
    fun loadServer() {
        if (servers.isEmpty()) {
            return
        }

        qualityIndex.intValue = -1
        audioTrackIndex.intValue = -1
        subtitleTrackIndex.intValue = -1
        _pendingTrackIndex.intValue = -1
        _serverIndex.intValue = -1
        uiState.update { it.copy(isTrackInitialized = false) }

        // The server's stream is resolved; the chosen video (streamId) then starts loadStream().
        viewModelScope.launch {
            loadSelectedServer()
        }
    }

    /**
     * Seeks by one step and adds to a running seekAmount that the UI shows. With a 10 s step, two
     * forward presses give 20, and a forward press followed by a back press gives 0; resetOffset()
     * sets it back to 0.
     */
    fun adjustOffset(isOffsetForward: Boolean) {
        skipSeconds(isOffsetForward)

        uiState.update {
            it.copy(
                seekAmount = if (isOffsetForward) it.seekAmount + _seekStep.intValue
                else it.seekAmount - _seekStep.intValue,
                isSeekingForwards = isOffsetForward
            )
        }
    }

    /**
     * Index -1 means nothing was chosen and returns without changing the loading state or calling
     * play.
     */
    fun selectVideoTrack(index: Int) {
        if (index == -1) {
            return
        }

        uiState.update {
            it.copy(
                isLoading = true
            )
        }

        qualityIndex.intValue = index

        // The index ranks video tracks by descending bitrate, so 0 is the highest bitrate. The
        // override is applied only when more than one video track exists, while play() below runs
        // in every case.
        player?.run {
            val targetIndex = qualityIndex.intValue
            val bitrateTracks = currentTracks.getVideoTrackInfos()
                .sortedByDescending {
                    it.format.bitrate
                }

            if (bitrateTracks.size > 1) {
                val targetTrack = bitrateTracks[targetIndex]
                val trackGroup = targetTrack
                    .group
                    .mediaTrackGroup
                val override = TrackSelectionOverride(
                    trackGroup,
                    targetTrack.index
                )
                // The player was built with a DefaultTrackSelector, which the cast relies on.
                // Clearing the existing video overrides first leaves only the new one in force.
                val parameters = (trackSelectionParameters
                        as DefaultTrackSelector.Parameters)
                    .buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                    .addOverride(override)
                    .build()
                trackSelectionParameters = parameters
            }
        }

        player?.play()
    }

    /**
     * The jump length is the seek increment fixed when createPlayer() built the player.
     */
    fun skipSeconds(isSkipForward: Boolean) {
        if (isSkipForward) {
            player?.seekForward()
        } else {
            player?.seekBack()
        }
    }

    /**
     * Pauses only when the player really is playing: play is requested, the state is not idle or
     * ended, and playback is not suppressed. Otherwise it prepares an idle player, rewinds an
     * ended one to its default position, and then plays, so pressing play after the end starts
     * over.
     */
    fun togglePlayPause() {
        if (player?.playWhenReady == true &&
            player?.playbackState != Player.STATE_IDLE &&
            player?.playbackState != Player.STATE_ENDED &&
            player?.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE
        ) {
            player?.run {
                if (isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
                    pause()
                }
            }
        } else {
            player?.run {
                val state = playbackState
                if (state == Player.STATE_IDLE &&
                    isCommandAvailable(Player.COMMAND_PREPARE)
                ) {
                    prepare()
                } else if (state == Player.STATE_ENDED &&
                    isCommandAvailable(Player.COMMAND_SEEK_TO_DEFAULT_POSITION)
                ) {
                    seekToDefaultPosition()
                }
                if (isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
                    play()
                }
            }
        }

        // Copies the player's resulting playWhenReady into uiState, so the shown state follows
        // what the player actually did.
        player?.run {
            uiState.update {
                it.copy(isPlayWhenReady = playWhenReady)
            }
        }
    }

    /**
     * Requires uiState.stream to be set and uiState.streamId to be a valid index into its videos;
     * the !! and the list indexing throw otherwise. Hiding the subtitle chooser and clearing cues
     * keeps the previous stream's captions off screen.
     */
    fun prepareMedia() {
        uiState.update {
            it.copy(
                chooseSubtitleShown = false
            )
        }
        subtitleView?.setCues(null)
        val playable = uiState.value.stream!!

        // Subtitle
        val subtitles = mutableListOf<MediaItem.SubtitleConfiguration>().apply {
            // Every subtitle is attached to every video item, and the subtitle URL doubles as its
            // track id.
            playable.subtitles.forEach {
                add(
                    MediaItem.SubtitleConfiguration
                        .Builder(it.url.toUri())
                        .setId(it.url)
                        .setMimeType(it.mimeType)
                        .setLanguage(it.language)
                        .build()
                )
            }
        }

        // DRM
        val keySystemId = uiState.value.drm

        // Util.getDrmUuid accepts a scheme name such as widevine, playready or clearkey, or a UUID
        // string; anything it does not recognize gives null, and the media is then built without
        // DRM.
        val drmUuid = Util.getDrmUuid(keySystemId)

        // Media
        val mediaItems = playable.videos.map {
            MediaItem.Builder().apply {
                setUri(it.url.toUri())
                subtitles.takeIf(List<*>::isNotEmpty)?.let { configurations ->
                    setSubtitleConfigurations(configurations)
                }
                if (
                    drmUuid != null &&
                    uiState.value.key.isNotEmpty()
                ) {
                    // Only a key shaped like an http or https URL, with a dotted domain or an IPv4
                    // host and an optional port, is used as the license URI. A key such as
                    // "kid:key" fails the match and leaves the license URI null.
                    val licenseUrl = uiState.value.key
                        .takeIf {
                            Regex("""^https?://(?:[\w.-]+\.[a-zA-Z]{2,6}|\d{1,3}\.\d{1,3}\.\d{1,3}\.\d{1,3})(?::\d+)?(?:/.*)?$""")
                                .matches(it)
                        }

                    setDrmConfiguration(
                        MediaItem.DrmConfiguration.Builder(drmUuid)
                            .setLicenseUri(licenseUrl?.toUri())
                            .build()
                    )
                }
                // A top speed of 1.04 lets the player catch up with the live edge by playing up to
                // 4% faster.
                if (isLiveStream) {
                    setLiveConfiguration(
                        MediaItem.LiveConfiguration.Builder()
                            .setMaxPlaybackSpeed(1.04f)
                            .build()
                    )
                }
            }.build()
        }

        // Reset audio labels
        audioTracks.clear()

        // Audio
        val audios = playable.audios.map {
            MediaItem.Builder().apply {
                setUri(it.url.toUri())
                setMimeType(it.mimeType)
                it.label?.let {
                    // Numeric labels go through asAudioQualityLabel, and other labels through
                    // asNumberedAudioQuality. The raw label is kept as the title. Audios without a
                    // label add no entry, so audioTracks lines up with audios only when every
                    // audio is labelled.
                    val label = when {
                        // Numeric labels are parsed twice; the fallback to the raw label applies
                        // only if the second parse fails.
                        it.toIntOrNull() != null -> it.toIntOrNull()?.asAudioQualityLabel() ?: it
                        else -> it.asNumberedAudioQuality()
                    }

                    audioTracks.add(label)
                    setMediaMetadata(
                        MediaMetadata.Builder()
                            .setTitle(it)
                            .build()
                    )
                }
            }.build()
        }

        // Only ever set to true here, so once a stream with external audio has played the flag
        // stays set for later streams.
        if (audios.isNotEmpty()) {
            uiState.update {
                it.copy(
                    isHasExternalAudio = true
                )
            }
        }

        // Define a Factory to create HttpDataSource instances
        val dataSourceFactory = OkHttpDataSource.Factory(okHttpClient).apply {
            // Every HTTP request carries this fixed user agent plus the selected video's own
            // headers, with no headers when that list is null.
            setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36")
            setDefaultRequestProperties(
                playable.videos
                    [uiState.value.streamId]
                    .headers
                    .orEmpty()
            )
        }

        // Determine if this is a chunk-based media stream
        val useChunks = playable
            .videos[uiState.value.streamId]
            .segments != null

        // Use ChunkSourceFactory if media content is chunk-based
        val mediaSource: DataSource.Factory = if (useChunks) {
            // ChunkSourceFactory wraps the HTTP factory and also receives the playable and this
            // ViewModel.
            ChunkSourceFactory(
                dataSourceFactory,
                playable,
                this
            )
        } else {
            dataSourceFactory
        }

        // Allowed cache size, in megabytes; live streams get none
        val cacheBufferSize = if (isLiveStream) 0L
        else _videoCache.intValue.toLong()

        // Create the shared cache on first use
        if (cacheManager.cache == null) {
            val cacheDir = File(cacheManager.context.cacheDir, "media")
            cacheDir.deleteOnExit()
            cacheManager.cache = SimpleCache(
                cacheDir,
                LeastRecentlyUsedCacheEvictor(cacheBufferSize * 1_048_576L),
                StandaloneDatabaseProvider(cacheManager.context)
            )
        }
        val cache: SimpleCache = cacheManager.cache!!

        // Create cache factory
        val cacheFactory = CacheDataSource.Factory().apply {
            if (cache != null) {
                setCache(cache)
                setCacheWriteDataSinkFactory(
                    CacheDataSink.Factory().setCache(cache)
                )
                setCacheReadDataSourceFactory(
                    FileDataSource.Factory()
                )
                setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }
            setUpstreamDataSourceFactory(mediaSource)
        }

        // A custom DRM manager is built only when there is both a recognized DRM scheme and a
        // non-empty key; any other case uses the default provider below.
        val drmSessionManagerProvider: DrmSessionManagerProvider =
            if (drmUuid != null && uiState.value.key.isNotEmpty()) {
                val onRequest = uiState.value.key
                    .takeIf {
                        Regex("""^https?://(?:[\w.-]+\.[a-zA-Z]{2,6}|\d{1,3}\.\d{1,3}\.\d{1,3}\.\d{1,3})(?::\d+)?(?:/.*)?$""")
                            .matches(it)
                    }

                // A URL key sends license requests over the same HTTP factory, with the same user
                // agent and headers. Otherwise the key is read as "kid:key": for "0a1b:2c3d", the
                // part before the colon becomes kid and the part after becomes k, each passed
                // through hex() and then base64(), inside a JSON Web Key set answered locally.
                val onEvent = if (onRequest != null) {
                    HttpMediaDrmCallback(
                        onRequest,
                        dataSourceFactory
                    )
                } else {
                    // ClearKey "kid:key" pair turned into a local license
                    val params = uiState.value.key

                    val onReceived = params
                        .substringAfter(":")
                        .hex()
                        .base64()

                    val onState = params
                        .substringBefore(":")
                        .hex()
                        .base64()

                    val payload = "{\"keys\":[{\"kty\":\"oct\",\"k\":\"$onReceived\",\"kid\":\"$onState\"}],\"type\":\"temporary\"}"

                    LocalMediaDrmCallback(payload.toByteArray(Charsets.UTF_8))
                }
                // ClearKey runs in single-session mode, and every other scheme allows multiple
                // sessions.
                val manager = DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(
                        drmUuid,
                        FrameworkMediaDrm.DEFAULT_PROVIDER
                    )
                    .setMultiSession(drmUuid != C.CLEARKEY_UUID)
                    .build(onEvent)
                // Every media item gets the same manager instance.
                DrmSessionManagerProvider { manager }
            } else {
                // With no custom manager, any license request goes through mediaSource, the chunk
                // factory or the HTTP factory.
                DefaultDrmSessionManagerProvider().apply {
                    setDrmHttpDataSourceFactory(mediaSource)
                }
            }

        // setDataSourceFactory replaces the DefaultDataSource passed to the constructor, so all
        // loads go through the cache. Subtitles are left unparsed at extraction, so the renderers'
        // CustomSubtitleDecoderFactory decodes them.
        val mediaSourceFactory = DefaultMediaSourceFactory(
            DefaultDataSource.Factory(context),
            DefaultExtractorsFactory()
        )
            .setDataSourceFactory(cacheFactory)
            .setDrmSessionManagerProvider(drmSessionManagerProvider)
            .experimentalParseSubtitlesDuringExtraction(false)

        // The chunk branch plays a single item built from the first segment's value. The
        // mediaItems built above, with their subtitles and DRM configuration, and the external
        // audios are not used here.
        val source: MediaSource = if (useChunks) {
            mediaSourceFactory.createMediaSource(
                MediaItem.Builder()
                    .setUri(
                        playable.videos[uiState.value.streamId]
                            .segments?.entries?.first()?.value
                    )
                    .build()
            )
        } else {
            // Merge video and audio sources
            val resolvedMediaSources = arrayListOf(
                mediaSourceFactory.createMediaSource(mediaItems[uiState.value.streamId])
            )

            // Add audios
            audios.forEach {
                resolvedMediaSources.add(
                    mediaSourceFactory.createMediaSource(it)
                )
            }

            MergingMediaSource(*resolvedMediaSources.toTypedArray())
        }

        // Configure player with media source
        val startPosition = if (isLiveStream) 0L
        else uiState.value.lastPosition

        // Replaces whatever source was set before, prepares it, and applies the play request kept
        // in uiState.
        player?.setMediaSource(
            source,
            startPosition
        )
        player?.prepare()
        player?.playWhenReady = uiState.value.isPlayWhenReady

        subtitleView?.visibility = View.VISIBLE
    }

    /**
     * The gate (rem) is passed: isInitialized lets the chosen stream load (loadStream()).
     */
    fun readyToPlay() {
        uiState.update { it.copy(isInitialized = true) }
    }

    /**
     * The teardown runs only if a player exists, but player is cleared in every case. History is
     * written only for non-live playback that reached isReadyToPlay and whose route carries an
     * empty servers value; the entry's key matches loadHistory().
     */
    fun release() {
        player?.let { player ->
            val url = savedStateHandle.toRoute<Route.Player>().servers
    
            // Only regular, started, non-direct playback is kept in history
            if (!isLiveStream && uiState.value.isReadyToPlay && url.isEmpty()) {
                val id = savedStateHandle.toRoute<Route.Player>().contentId
                val history = History(
                    id + uiState.value.episodeId, id, uiState.value.title, LocalDateTime.now(),
                    lastPosition, uiState.value.duration
                )
                // Not viewModelScope: release() also runs from onCleared(), when that scope is
                // already cancelled.
                CoroutineScope(Dispatchers.IO).launch {
                    historyRepository.add(history)
                }
            }

            // Keeping the position as lastPosition lets the next prepareMedia() resume where this
            // one stopped, and isReadyToPlay is lowered until playback starts again.
            uiState.update {
                it.copy(
                    lastPosition = lastPosition,
                    isReadyToPlay = false
                )
            }

            // The cache is released and cleared before the player is torn down, so the next
            // prepareMedia() creates a fresh SimpleCache.
            cacheManager.cache?.release()
            cacheManager.cache = null

            player.removeListener(listener)
            player.removeListener(playerListener)
            player.stop()
            player.release()
            subtitleView?.visibility = View.GONE
        }
        _playerState.value = null
    }

    /**
     * Decides whether something is shown before playback. If loadRequire() returns nothing, it
     * returns without calling readyToPlay(). Otherwise it waits for the first non-null last-shown
     * time; for example, an interval of 3600 with a last-shown time of T gives T + 3600000 ms.
     */
    suspend fun rem(activity: Activity, context: Context) {
        val require = requireRepository.loadRequire() ?: return
        val lastShownTime = requireRepository.lastShownTime.filterNotNull().first()
        val nextTime = require.interval * 1000L + lastShownTime
        val url = require.url

        // A non-empty URL takes this branch. Before nextTime it only marks the screen ready; once
        // nextTime has passed it launches something and sets isWebLaunched, without calling
        // readyToPlay().
        if (url.isNotEmpty()) {
            if (System.currentTimeMillis() < nextTime) {
                readyToPlay()
                return
            }

            if (require.dec) {
                val uri = url.toUri()
                try {
                    val customTabsIntent = CustomTabsIntent.Builder()
                        .setShowTitle(true)
                        .setUrlBarHidingEnabled(true)
                        .build()
                    // Pinning the intent to Chrome makes startActivity throw
                    // ActivityNotFoundException when Chrome is absent, and the catch then falls
                    // back to a plain ACTION_VIEW intent.
                    customTabsIntent.intent.apply {
                        setPackage("com.android.chrome")
                        data = uri
                    }
                    context.startActivity(
                        customTabsIntent.intent,
                        customTabsIntent.startAnimationBundle
                    )
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                // Only this path stores a new last-shown time, which pushes nextTime one interval
                // further.
                requireRepository.lastShownTime.value = System.currentTimeMillis()
            } else {
                // When dec is false, PlayerActivity is started by class name instead of opening
                // the URL, and no new time is stored.
                context.startActivity(
                    Intent().setClassName(context, "com.quavario.tokuplay.ui.screen.player.PlayerActivity")
                )
            }

            uiState.update {
                it.copy(isWebLaunched = true)
            }
            return
        }

        val adType = require.adType
        // An ad is shown only when nextTime has passed and adType is positive. Both completion and
        // failure end in readyToPlay(); the start callback does nothing.
        if (System.currentTimeMillis() >= nextTime && adType > 0) {
            val onStart = {}
            val onComplete = { readyToPlay() }
            val onFailed = { readyToPlay() }

            // Types 2 and 3 each pick their own ciphertext, and every other positive type uses the
            // last one.
            val placementId = context.decryptCipherText(
                when (adType) {
                    2 -> "Ikb9btO+peG0x3L2/phcv2Ysj7QSKW4EEk8U="
                    3 -> "Bb9/2VtAg9gpBd7n5S9xj8LT4dIApCOIwVeM="
                    else -> "F21+RlkqSPI1tTJVsohVeiultE1pH4SWAruw="
                }
            )
            // When decryption returns null no ad is shown, and the return below leaves
            // readyToPlay() uncalled.
            if (placementId != null) {
                UnityAds.show(
                    activity,
                    placementId,
                    RemListener(
                        { onStart() },
                        { onComplete() },
                        { onFailed() }
                    )
                )
            }
            return
        }

        readyToPlay()
    }

    /**
     * Clears the load-error flag and, when asked, loads the current server again.
     */
    fun resetError(reload: Boolean) {
        viewModelScope.launch {
            uiState.update {
                it.copy(isLoadError = false)
            }
            if (reload) {
                loadServer()
            }
        }
    }

    fun resetOffset() = uiState.update {
        it.copy(seekAmount = 0)
    }

    fun setControlsFocused(
        areControlsFocused: Boolean
    ) = uiState.update {
        it.copy(areControlsFocused = areControlsFocused)
    }

    /**
     * Only one hide timer is pending at a time; each RestartHideTimer action cancels the previous
     * one.
     */
    private var hideJob: Job? = null

    /**
     * The controls' requests. The hide timer hides the controls 2 s after it is armed, unless they
     * are focused, playback is paused or it has ended.
     */
    fun onAction(action: PlayerAction) {
        when (action) {
            PlayerAction.ToggleTimeDisplayMode -> {
                setControlsVisible(true)
                uiState.update { it.copy(isTimeLeftMode = !it.isTimeLeftMode) }
            }
            PlayerAction.SeekBackward -> skipSeconds(false)
            PlayerAction.SeekForward -> skipSeconds(true)
            PlayerAction.TogglePlayPause -> togglePlayPause()
            is PlayerAction.Seek -> {
                setControlsVisible(true)
                uiState.update { it.copy(position = action.position.toLong()) }
                player?.seekTo(action.position.toLong())
            }
            is PlayerAction.SetControlsVisible -> setControlsVisible(action.isVisible)
            // PlayerAmbientAction receives the state as it is at this moment, together with this
            // ViewModel.
            PlayerAction.ToggleAmbient -> PlayerAmbientAction(uiState.value, this).invoke()
            is PlayerAction.SelectPanel -> {
                setControlsVisible(true)
                uiState.update {
                    when (action.panel) {
                        Panel.AUDIO -> it.copy(chooseAudioShown = true)
                        Panel.CAPTIONS -> it.copy(chooseSubtitleShown = true)
                        Panel.QUALITY -> it.copy(chooseQualityShown = true)
                        Panel.SERVER -> it.copy(chooseServerShown = true)
                    }
                }
            }
            PlayerAction.ShowPlaybackSpeedSelector -> {
                setControlsVisible(true)
                uiState.update { it.copy(chooseSpeedShown = true) }
            }
            is PlayerAction.ToggleZoomMode -> {
                setControlsVisible(true)
                // Cycle through the five resize modes
                val mode = (action.currentZoomMode + 1) % 5
                uiState.update { it.copy(resizeMode = mode, isZoomingSnap = mode == 1 || mode == 3 || mode == 4) }
                Toast.makeText(
                    action.context,
                    when (mode) {
                        1 -> "Fixed Width"
                        2 -> "Fill"
                        3 -> "Zoom"
                        4 -> "Default"
                        else -> "Fit"
                    },
                    Toast.LENGTH_SHORT
                ).show()
            }
            PlayerAction.ToggleLockControls -> {
                setControlsVisible(true)
                uiState.update { it.copy(areControlsLocked = !it.areControlsLocked) }
            }
            PlayerAction.OnInitialized -> {
                // Shows the controls once, after the gate has passed, if they are still hidden.
                if (uiState.value.isInitialized && !uiState.value.areControlsShown) setControlsVisible(true)
            }
            is PlayerAction.RestartHideTimer -> {
                hideJob?.cancel()
                if (action.isArmed) {
                    hideJob = viewModelScope.launch {
                        // After 2 s the controls hide only if they are not focused, playback is
                        // requested and the state is not ended. The focus flag is cleared in every
                        // case.
                        delay(2000)
                        val state = uiState.value
                        // 4: playback ended
                        if (!state.areControlsFocused && state.isPlayWhenReady && state.state != 4) {
                            setControlsVisible(false)
                        }
                        setControlsFocused(false)
                    }
                }
            }
            is PlayerAction.PlaybackStateChanged -> {
                // 4: playback ended
                if (action.state == 4 && !uiState.value.areControlsShown) setControlsVisible(true)
            }
        }
    }

    /**
     * Closes an options sheet (0 speed, 1 subtitle, 2 audio, 3 server, 4 quality) and hides the
     * system bars again.
     */
    fun closeOptions(activity: Activity, option: Int) {
        uiState.update {
            when (option) {
                0 -> it.copy(chooseSpeedShown = false)
                1 -> it.copy(chooseSubtitleShown = false)
                2 -> it.copy(chooseAudioShown = false)
                3 -> it.copy(chooseServerShown = false)
                else -> it.copy(chooseQualityShown = false)
            }
        }
        activity.showSystemUi(false)
    }

    /**
     * The player and uiState are updated together, so the play button and togglePlayPause() see
     * the same playWhenReady.
     */
    fun pauseFromPip() {
        player?.pause()
        uiState.update { it.copy(isPlayWhenReady = false) }
    }

    fun resumeFromPip() {
        player?.play()
        uiState.update { it.copy(isPlayWhenReady = true) }
    }

    /**
     * The load-error dialog's retry.
     */
    fun retry(activity: Activity?) {
        resetError(true)
        activity?.showSystemUi(false)
    }

    /**
     * The player-error dialog's retry: the error is cleared and the chosen stream is prepared
     * again. (loadServer() would resolve the same streamId, which restarts nothing.)
     */
    fun reloadPlayer(activity: Activity?) {
        uiState.update { it.copy(isPlayerError = false, isSourceError = false) }
        // Retrying starts the count from zero again.
        retryCount.intValue = 0
        loadStream()
        activity?.showSystemUi(false)
    }

    fun selectServer(index: Int, activity: Activity?) {
        // Passing true to onServerSelect is the selection made from the server dialog.
        onServerSelect(true, index)
        activity?.showSystemUi(false)
    }

    fun selectStream(index: Int, activity: Activity?) {
        onStreamSelect(true, index)
        activity?.showSystemUi(false)
    }

    /**
     * index counts in the quality dialog's order: highest resolution first.
     */
    fun selectVideo(index: Int, activity: Activity?) {
        // With qualities {0: "720p", 1: "1080p", 2: "480p"}, the sorted order is 1080p, 720p,
        // 480p, so index 0 sends key 1 to selectVideoTrack(). Labels without a number before "p"
        // sort last.
        val key = qualities.toList()
            .sortedByDescending { it.second.substringBefore("p").toIntOrNull() ?: Int.MIN_VALUE }
            .elementAt(index).first
        selectVideoTrack(key)
        activity?.showSystemUi(false)
    }

    fun onUpdateSubSize(size: Int) {
        // updateSubSize and the two helpers below suspend, so they are launched in viewModelScope.
        viewModelScope.launch { updateSubSize(size) }
    }

    fun onUpdateSubWeight(weight: Int) {
        viewModelScope.launch { updateSubWeight(weight) }
    }

    fun onUpdateSubEdgeType(edgeType: Int) {
        viewModelScope.launch { updateSubEdgeType(edgeType) }
    }

    fun toggleAmbient(flag: Boolean) {
        // Runs the suspend toggleAmbientState with this ViewModel in viewModelScope.
        viewModelScope.launch { toggleAmbientState(this@PlayerViewModel, flag) }
    }

    /**
     * True while a long press holds playback at 2x.
     */
    val isSpeedBoosting = mutableStateOf(false)

    /**
     * The long press: 2x speed while held. The chosen speed comes back through onSpeedBoostEnd.
     */
    fun onSpeedBoostStart() {
        isSpeedBoosting.value = true
        // Doubles the speed and keeps the current pitch.
        player?.let { it.playbackParameters = PlaybackParameters(2f, it.playbackParameters.pitch) }
    }

    fun onSpeedBoostEnd() {
        isSpeedBoosting.value = false
        // Goes back to the speed stored in uiState rather than to 1x, so a speed picked before the
        // long press is kept.
        player?.let { it.playbackParameters = PlaybackParameters(uiState.value.speed, it.playbackParameters.pitch) }
    }
}
