/*
 * Bridges player events into PlayerViewModel. Video size becomes the UI aspect ratio. Cues get an
 * outline and a new position before going to the subtitle view. On the first ready state, the
 * video, audio and subtitle name lists are built and the saved or preferred tracks are selected.
 * Errors go through retries, then a server switch, then a source-error flag. State is shared
 * through the viewModel's uiState, retryCount and index holders, where -1 means no choice yet.
 * retryCount is reset at STATE_READY and raised in onPlayerError.
 */
package com.quavario.tokuplay.ui.screen.player

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.lifecycle.viewModelScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.source.BehindLiveWindowException
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.player.util.applyCaptionStyle
import com.quavario.tokuplay.ui.screen.player.util.findPreferredLanguageIndex
import com.quavario.tokuplay.ui.screen.player.util.formatBitrate
import com.quavario.tokuplay.ui.screen.player.util.getAllFormats
import com.quavario.tokuplay.ui.screen.player.util.getResolutionLabel
import com.quavario.tokuplay.ui.screen.player.util.getVideoTrackInfos
import com.quavario.tokuplay.ui.screen.player.util.languageDisplayName
import com.quavario.tokuplay.ui.screen.player.util.selectTrack
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds nothing but the viewModel reference, so every read and write below goes through that
 * viewModel.
 */
@androidx.annotation.OptIn(androidx.media3.common.util.UnstableApi::class)
class PlayerViewModelListener(
    private val viewModel: PlayerViewModel,
) : Player.Listener {
    /**
     * These callbacks are left empty; only the overrides with bodies further down act on events.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
 
    // Auto Aspect Ratio: Sync the player aspect ratio with the video size
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // UNKNOWN is 0x0, so this check keeps the division below away from a zero height, and idle
        // players are ignored.
        if (videoSize != VideoSize.UNKNOWN && viewModel.player != null && viewModel.player?.playbackState != Player.STATE_IDLE) {
            // Non-square pixels are corrected: width 1440 with ratio 1.333, height 1080, gives
            // 1920 / 1080 ≈ 1.78.
            val aspectRatio = (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height
            viewModel.uiState.update { it.copy(aspectRatio = aspectRatio) }
        }
    }

    /**
     * Runs only when subtitleView is set; without it, cues are not shown at all.
     */
    override fun onCues(cueGroup: CueGroup) {
        viewModel.subtitleView?.let { view ->
            val modifiedCues = cueGroup.cues.map { cue ->
                val builder = cue.buildUpon()
                // Cues without text, such as bitmap cues, are returned unchanged and get no
                // outline.
                val text = SpannableString.valueOf(cue.text ?: return@map cue)
                text.setSpan(
                    OutlineSpan(),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setText(text)
                // Cues anchored at their start are moved to 5% of the view measured from the top,
                // as a fraction of its size.
                if (builder.lineAnchor == Cue.ANCHOR_TYPE_START) {
                    builder.setLine(0.05f, Cue.LINE_TYPE_FRACTION)
                }
                builder.build()
            }
            view.setCues(modifiedCues)
        }
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
    }

    // Set up the track lists and selections once the player is ready
    override fun onPlaybackStateChanged(playbackState: Int) {
        // These are aliases, so clear, put and add calls on them change the viewModel's own
        // holders.
        val serverIndex = viewModel.qualityIndex
        val streamMapNote = viewModel.qualities
        val subtitleIndex = viewModel.subtitleTrackIndex
        val audioIndex = viewModel.audioTrackIndex
        val audioNames = viewModel.audioTracks
        val subtitleNames = viewModel.subtitleNames
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_READY) {
            // Reaching ready means recovery worked, so onPlayerError's three-retry budget starts
            // over.
            viewModel.retryCount.intValue = 0
            viewModel.uiState.update { it.copy(isLoading = false) }

            // The lists are built only while isTrackInitialized is false, so later ready events
            // skip this block.
            if (!viewModel.uiState.value.isTrackInitialized) {
                // Sorting by bitrate, highest first, fixes the index order used by streamMapNote
                // and selectVideoTrack, so index 0 is the highest bitrate.
                val videoTracks =
                    viewModel.player?.currentTracks?.getVideoTrackInfos()
                        ?.sortedByDescending { it.format.bitrate } ?: emptyList()

                streamMapNote.clear()
                videoTracks.forEachIndexed { index, trackInfo ->
                    val format = trackInfo.format
                    // Live streams add the rate, so 2500000 bps shows as "... (2500 kbps)".
                    val showBitrate = viewModel.isLiveStream
                    val name =
                        if (showBitrate)
                            "${format.getResolutionLabel()} (${format.bitrate / 1000} kbps)"
                        else format.getResolutionLabel()
                    streamMapNote[index] = name
                }

                // Every playable audio group is listed, in the order selectTrack counts them.
                val audioTracks = viewModel.player?.currentTracks?.groups
                    ?.filter { group ->
                        group.type == C.TRACK_TYPE_AUDIO && (0 until group.mediaTrackGroup.length)
                            .any { index ->
                                group.isTrackSupported(
                                    index
                                )
                            }
                    } ?: emptyList()

                // When the audio is external, the audio names already in the list are kept.
                if (!viewModel.uiState.value.isHasExternalAudio) {
                    audioNames.clear()
                    audioTracks.getAllFormats().forEach { format ->
                        val lang = format.language
                        val bitrate = format.bitrate
                        // With no usable language, the format label is used, or failing that the
                        // formatted bitrate.
                        val label = if (lang.isNullOrEmpty() || lang == C.LANGUAGE_UNDETERMINED) {
                            format.label ?: formatBitrate(bitrate)
                        } else {
                            lang?.let {
                                it.languageDisplayName()
                            } ?: formatBitrate(bitrate)
                        }
                        audioNames.add(label)
                    }
                }

                val subtitleTracks = viewModel.player?.currentTracks?.groups
                    ?.filter { group ->
                        group.type == C.TRACK_TYPE_TEXT && (0 until group.mediaTrackGroup.length)
                            .any { index ->
                                group.isTrackSupported(
                                    index
                                )
                            }
                    }?.toMutableList()

                subtitleNames.clear()
                // Slot 0 is "off", so each subtitle name sits one slot above its track index.
                subtitleNames.add(viewModel.context.getString(R.string.text_subtitle_off))
                subtitleTracks?.getAllFormats()?.forEach { format ->
                    val lang = format.language ?: "null"
                    subtitleNames.add(lang.languageDisplayName())
                }

                // The quality choice applies only when there is more than one video track.
                if (videoTracks.size > 1) {
                    // -1 means no server quality has been chosen yet, so the stored default
                    // preference decides.
                    if (serverIndex.intValue == -1) {
                        when (val defaultQualityIndex = viewModel.videoQualityIndex.intValue) {
                            // Preference 0 leaves the video selection untouched, marks the tracks
                            // as initialized and clears playWhenReady.
                            0 -> {
                                viewModel.uiState.update { it.copy(isTrackInitialized = true) }
                                viewModel.player?.playWhenReady = false
                            }
                            else -> {
                                val targetResolutions = listOf(
                                    0,
                                    1080,
                                    720,
                                    480,
                                    360
                                )
                                // videoQualityIndex indexes targetResolutions, so 2 matches
                                // height 720. Its slot 0 is never read because the 0 branch
                                // handles that case. Values above 4 throw
                                // IndexOutOfBoundsException. Without a match the best track plays.
                                val index = videoTracks.indexOfFirst {
                                    it.format.height == targetResolutions[defaultQualityIndex]
                                }
                                // No height match gives -1, which is coerced to 0, the
                                // highest-bitrate track.
                                viewModel.selectVideoTrack(index.coerceAtLeast(0))
                            }
                        }
                    } else viewModel.selectVideoTrack(serverIndex.intValue)
                }

                // A stored index wins; otherwise findPreferredLanguageIndex picks one from the
                // names. The result is written back, so later events reuse it.
                val trackIndex =
                    if (audioIndex.intValue == -1) audioNames.findPreferredLanguageIndex { it }
                    else audioIndex.intValue
                viewModel.audioTrackIndex.intValue = trackIndex
                viewModel.player?.selectTrack(C.TRACK_TYPE_AUDIO, viewModel.audioTrackIndex.intValue)
                val defaultSubtitleLanguageCode =
                    if (subtitleIndex.intValue == -1) subtitleNames.findPreferredLanguageIndex { it }
                    else subtitleIndex.intValue
                viewModel.subtitleTrackIndex.intValue = defaultSubtitleLanguageCode
                // The "off" slot is subtracted, so names index 0 becomes -1 and names index 2
                // becomes track 1.
                viewModel.player?.selectTrack(
                    C.TRACK_TYPE_TEXT,
                    viewModel.subtitleTrackIndex.intValue - 1
                )
            }

            // markReadyToPlay suspends, so it is launched in viewModelScope. It runs on every
            // ready event, not just the first.
            viewModel.viewModelScope.launch {
                viewModel.markReadyToPlay()
            }

            // The speed from uiState is applied again on each ready event, and the current pitch
            // is kept.
            viewModel.player?.let {
                it.playbackParameters = PlaybackParameters(
                    viewModel.uiState.value.speed,
                    it.playbackParameters.pitch
                )
            }

            // The caption style from uiState is applied again on each ready event.
            viewModel.subtitleView?.applyCaptionStyle(
                textSize = viewModel.uiState.value.fontSize,
                textFont = viewModel.uiState.value.fontWeight,
                textType = viewModel.uiState.value.edgeType
            )
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    /**
     * Cases are checked in order. A live window overrun is handled without counting a retry. Then
     * come up to three retries, at counts 0, 1 and 2. Then the next server is tried when automatic
     * switching is on. Otherwise the error is shown.
     */
    override fun onPlayerError(error: PlaybackException) {
        val exception = error.cause
        val retry = viewModel.retryCount

        when {
            viewModel.isLiveStream && exception is BehindLiveWindowException -> {
                // Nothing is done if there is no player.
                val currentItemIndex = viewModel.player?.currentMediaItemIndex ?: return
                // Seeking with TIME_UNSET jumps to the item's default position, which for a live
                // stream is the live edge.
                viewModel.player?.seekTo(currentItemIndex, C.TIME_UNSET)
                viewModel.player?.prepare()
            }

            // retryCount is raised on each retry here and reset only at STATE_READY.
            retry.intValue < 3 -> {
                viewModel.player?.prepare()
                viewModel.player?.seekTo(viewModel.lastPosition)
                viewModel.player?.playWhenReady = viewModel.uiState.value.isPlayWhenReady
                retry.intValue = retry.intValue.plus(1)
            }

            viewModel.servers.size > 1 -> {
                // With 3 servers, serverId 1 moves on to server 2, while serverId 2 is the last
                // one and sets isSourceError.
                if (viewModel.uiState.value.serverId < viewModel.servers.size - 1 && viewModel.isAutoServer) {
                    val index = viewModel.uiState.value.serverId + 1
                    viewModel.onServerSelect(false, index)
                } else {
                    viewModel.uiState.update {
                        it.copy(isSourceError = true)
                    }
                }
            }

            else -> {
                viewModel.uiState.update { it.copy(isSourceError = true) }
            }
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    /**
     * Playback state is copied after every event batch. Duration, buffer and position are copied
     * only once the player is initialized and not loading.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        viewModel.uiState.update { it.copy(state = player.playbackState) }
        if (viewModel.uiState.value.isInitialized && !viewModel.uiState.value.isLoading) {
            // Duration is coerced to 0 because an unknown duration is negative. It is written
            // first, so the clamp below uses the new value.
            viewModel.uiState.update {
                it.copy(
                    duration = player.duration.coerceAtLeast(0L),
                    buffered = player.bufferedPosition
                )
            }
            // Position is skipped while the user is scrubbing, so the dragged value is not
            // overwritten.
            if (!viewModel.uiState.value.isPlayerScrubbing) {
                // The position is clamped to 0 to duration, so with a duration of 0 the position
                // shows 0.
                viewModel.uiState.update { it.copy(position = player.currentPosition.coerceIn(0L, it.duration)) }
            }
        }
    }

    // Subtitle Outline
    class OutlineSpan : CharacterStyle() {
        val strokeWidth = 8f

        /**
         * Only the paint's stroke width is changed here, and a null paint is ignored.
         */
        override fun updateDrawState(tp: TextPaint?) {
            if (tp != null) {
                tp.strokeWidth = strokeWidth
            }
        }
    }
}
