/*
 * Draws a video player's on-screen controls in Jetpack Compose and turns every button press, key
 * press and scrub into a PlayerAction sent through PlayerViewModel.onAction. PlayerControls
 * collects the view model's uiState, works out an isPlaying flag and runs effects that restart the
 * hide timer and report playback-state changes, then hands the state to PlayerOverlay under a
 * white ripple theme. PlayerOverlayContent stacks TopBar, PlayPauseButton and BottomControls in
 * one dimmed Box, giving all three the same PlayerUiState snapshot. When areControlsLocked is set,
 * the play/pause button and bottom controls draw nothing, while TopBar still draws the lock toggle
 * so the lock can be undone.
 */
package com.quavario.tokuplay.ui.screen.player

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.player.component.IconButton
import com.quavario.tokuplay.ui.screen.player.component.TimeBar
import com.quavario.tokuplay.ui.screen.player.component.TimeText
import com.quavario.tokuplay.ui.theme.icons.IIcons
import com.quavario.tokuplay.ui.theme.icons.ambient
import com.quavario.tokuplay.ui.theme.icons.ambientOutlined
import com.quavario.tokuplay.ui.theme.icons.Servers
import com.quavario.tokuplay.ui.theme.icons.Tune
import com.quavario.tokuplay.ui.theme.icons.audios
import com.quavario.tokuplay.ui.theme.icons.back
import com.quavario.tokuplay.ui.theme.icons.captions
import com.quavario.tokuplay.ui.theme.icons.forward
import com.quavario.tokuplay.ui.theme.icons.getLock
import com.quavario.tokuplay.ui.theme.icons.getLockOpenOutlined
import com.quavario.tokuplay.ui.theme.icons.pause
import com.quavario.tokuplay.ui.theme.icons.play
import com.quavario.tokuplay.ui.theme.icons.seek
import com.quavario.tokuplay.ui.theme.icons.speed
import com.quavario.tokuplay.ui.theme.icons.zoom
import app.ui.callbacks.PlayerOverlay

/**
 * A BoxScope extension so it can align itself to the bottom of the overlay Box. It draws one of
 * two layouts: a live badge or a time row over a seekable time bar.
 */
@Composable
fun BoxScope.BottomControls(
    isFocusable: Boolean,
    viewModel: PlayerViewModel,
    uiState: PlayerUiState,
    onNextEpisode: () -> Unit
) {
    // Locked controls draw nothing here, so the time bar, its D-pad keys and the next-episode
    // button all go away together.
    if (uiState.areControlsLocked) {
        return
    }
    // Live streams get only the badge at the bottom-left. The time text, next-episode button and
    // time bar are left out.
    if (uiState.isLiveStream) {
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .safeDrawingPadding()
                .padding(36.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The background comes before the horizontal padding, so the black pill covers the
            // 10dp inset and the dot and text sit inside it. The circle clip on a 24dp height
            // gives the pill round ends.
            Row(
                modifier = Modifier
                    .padding(0.dp)
                    .height(24.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.3f))
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The red dot is an 8dp Spacer clipped to a circle, so no icon asset is needed.
                Spacer(Modifier.size(8.dp).clip(CircleShape).background(Color.Red))
                Spacer(Modifier.width(8.dp))
                Text(text = stringResource(R.string.text_live), color = Color.White, fontSize = 13.sp, letterSpacing = 0.sp)
            }
        }
    } else {
        // safeDrawingPadding keeps the time row and bar clear of system bars and display cutouts
        // before the extra 8/8/20dp padding is applied.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .safeDrawingPadding()
                .padding(start = 8.dp, end = 8.dp, bottom = 20.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Bottom
            ) {
                // Tapping the time text switches between elapsed and remaining time. enabled
                // passes in the current mode, and the view model flips it.
                TimeText(position = uiState.position, duration = uiState.duration, enabled = uiState.isTimeLeftMode, onTimeChange = { viewModel.onAction(PlayerAction.ToggleTimeDisplayMode) })
                // Shown only when the state reports a next episode. The click goes straight to the
                // caller's callback, not through the view model.
                if (uiState.isHasNextEpisode) {
                    Button(
                        onClick = onNextEpisode,
                        modifier = Modifier.height(38.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Black.copy(alpha = 0.3f), contentColor = Color.White),
                        contentPadding = PaddingValues(horizontal = 16.dp)
                    ) { Text(text = stringResource(R.string.button_next_episode)) }
                }
            }
            Spacer(Modifier.height(8.dp))
            // Remembered so the focus flag survives recomposition. Its value chooses the border
            // color below.
            val isPillFocused = remember { mutableStateOf(false) }
            // On focusable (D-pad) devices the time bar handles keys and shows a border while focused
            val focusModifier = if (isFocusable) {
                // Focus tracking and key handling come before the border in the chain, so the
                // border drawn around the bar reflects the same focus that receives the keys.
                Modifier
                    .onFocusChanged { isPillFocused.value = it.isFocused }
                    .onKeyEvent { when (it.key) {
                        // Each handled key returns true for both KeyDown and KeyUp but acts only
                        // on KeyDown. One press therefore gives a single seek or toggle, and the
                        // matching KeyUp does not travel on to other handlers. Keys not listed
                        // return false and pass through.
                        Key.DirectionLeft  -> { if (it.type == KeyEventType.KeyDown) viewModel.onAction(PlayerAction.SeekBackward);        true }
                        Key.DirectionRight -> { if (it.type == KeyEventType.KeyDown) viewModel.onAction(PlayerAction.SeekForward);         true }
                        Key.DirectionCenter, Key.Enter -> { if (it.type == KeyEventType.KeyDown) viewModel.onAction(PlayerAction.TogglePlayPause); true }
                        else -> false
                    }}
                    .border(2.dp, if (isPillFocused.value) Color.White else Color.Unspecified, RoundedCornerShape(8.dp))
            } else Modifier
            // The 8dp padding sits outside the focus border and the 4dp padding inside it, so the
            // border is drawn with a 4dp gap around the time bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                    .then(focusModifier)
                    .padding(4.dp)
            ) {
                // Position, duration and buffered amount are passed as floats in the units the
                // state holds them in. Scrub moves send Seek with the value the bar reports.
                // Starting, finishing and ending a scrub each send SetControlsVisible(true), so
                // the controls stay up while the user drags.
                TimeBar(
                    enabled = uiState.isInitialized,
                    progress = uiState.position.toFloat(),
                    max = uiState.duration.toFloat(),
                    trackWidth = uiState.buffered.toFloat(),
                    onScrubMove = { viewModel.onAction(PlayerAction.Seek(it)) },
                    onScrubStart = { viewModel.onAction(PlayerAction.SetControlsVisible(true)) },
                    onScrubFinish = { viewModel.onAction(PlayerAction.SetControlsVisible(true)) },
                    onScrubEnd = { viewModel.onAction(PlayerAction.SetControlsVisible(true)) }
                )
            }
        }
    }
}

/**
 * Also draws nothing when locked. The full-width Row with Absolute.Right puts the button at the
 * right edge of the vertical centre, and Absolute keeps it on the right in right-to-left layouts
 * too.
 */
@Composable
fun BoxScope.PlayPauseButton(viewModel: PlayerViewModel, uiState: PlayerUiState) {
    if (uiState.areControlsLocked) {
        return
    }
    Row(
        modifier = Modifier.fillMaxWidth().align(Alignment.Center),
        horizontalArrangement = Arrangement.Absolute.Right
    ) {
        // The ended check comes first, so after playback ends the seek icon shows even if
        // isPlayWhenReady is still true. Otherwise the icon shows pause while play-when-ready is
        // set and play when it is not.
        val playPauseIcon = when {
            // 4 is the ended playback state
            uiState.state == 4 -> IIcons.Filled.seek
            uiState.isPlayWhenReady -> IIcons.Filled.pause
            else         -> IIcons.Filled.play
        }
        // Every tap sends the same TogglePlayPause action, whichever icon is shown. The view model
        // decides what it means in the ended state.
        IconButton(
            modifier = Modifier.size(60.dp),
            imageVector = playPauseIcon,
            color = Color.Black.copy(alpha = 0.3f),
            size = 50.dp,
            onClick = { viewModel.onAction(PlayerAction.TogglePlayPause) }
        )
    }
}

/**
 * For live streams the back button, title and every option button are dropped. A weighted Spacer
 * then pushes the lock toggle to the right end.
 */
@Composable
fun TopBar(
    modifier: Modifier,
    showZoomToggle : Boolean,
    title: String,
    description: String,
    uiState: PlayerUiState,
    showAudioTrackButton: Boolean,
    showSubtitleButton: Boolean,
    showServerButton: Boolean,
    isLiveStream: Boolean,
    currentZoomMode : Int,
    viewModel: PlayerViewModel,
    onBack: () -> Unit
) {
    // Read here during composition because LocalContext.current can only be read in a composable,
    // not inside the onClick lambda that passes it to ToggleZoomMode.
    val context = LocalContext.current
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (!isLiveStream) {
            Spacer(Modifier.width(12.dp))
            IconButton(imageVector = IIcons.Filled.back, size = 26.dp, onClick = { onBack() })
            Spacer(Modifier.width(12.dp))
            // weight(1f) lets the title column take the width left over after the fixed-size
            // buttons, and the one-line ellipsis keeps long titles from pushing them off screen.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                // An empty description leaves out the second line, so the title sits alone in the
                // column.
                if (description.isNotEmpty()) {
                    Text(
                        text = description,
                        color = Color.White.copy(alpha = 0.7f),
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Spacer(Modifier.width(4.dp))
        } else {
            Spacer(Modifier.weight(1f))
        }
        if (!isLiveStream) {
            Spacer(Modifier.width(3.dp))
            // The filled ambient icon shows while ambient mode is active, and the outlined one
            // shows when it is off. A tap toggles it through the view model.
            IconButton(imageVector = if (uiState.isAmbientActive) IIcons.Filled.ambient else IIcons.Outlined.ambientOutlined, onClick = { viewModel.onAction(PlayerAction.ToggleAmbient) })
            Spacer(Modifier.width(2.dp))
            // Audio and subtitle buttons depend on caller flags. PlayerOverlayContent sets them
            // only when there is more than one option to choose from.
            if (showAudioTrackButton) {
                Spacer(Modifier.width(3.dp))
                IconButton(imageVector = IIcons.Filled.audios, onClick = { viewModel.onAction(PlayerAction.SelectPanel(Panel.AUDIO)) })
            }
            if (showSubtitleButton) {
                Spacer(Modifier.width(3.dp))
                IconButton(imageVector = IIcons.Filled.captions, onClick = { viewModel.onAction(PlayerAction.SelectPanel(Panel.CAPTIONS)) })
            }
            Spacer(Modifier.width(3.dp))
            IconButton(imageVector = IIcons.Outlined.speed, onClick = { viewModel.onAction(PlayerAction.ShowPlaybackSpeedSelector) })
            if (showZoomToggle){
                Spacer(Modifier.width(3.dp))
                // The current resize mode is sent along with the context, so the view model can
                // work out the next mode from it.
                IconButton(imageVector = IIcons.Outlined.zoom, onClick = { viewModel.onAction(PlayerAction.ToggleZoomMode(currentZoomMode, context))})
            }
            Spacer(Modifier.width(3.dp))
            IconButton(imageVector = IIcons.Outlined.Tune, onClick = { viewModel.onAction(PlayerAction.SelectPanel(Panel.QUALITY)) })
            if (showServerButton) {
                Spacer(Modifier.width(3.dp))
                IconButton(imageVector = IIcons.Outlined.Servers, onClick = { viewModel.onAction(PlayerAction.SelectPanel(Panel.SERVER)) })
            }
        }
        Spacer(Modifier.width(3.dp))
        // The lock toggle is drawn in both live and non-live layouts. Its icon follows the lock.
        IconButton(imageVector = if (uiState.areControlsLocked) IIcons.Filled.getLock else IIcons.Outlined.getLockOpenOutlined, onClick = { viewModel.onAction(PlayerAction.ToggleLockControls) })
        Spacer(Modifier.width(12.dp))
    }
}

/**
 * Opts in to experimental Material3 APIs because LocalRippleConfiguration and RippleConfiguration
 * are experimental there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerControls(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    leftInteraction: MutableInteractionSource,
    rightInteraction: MutableInteractionSource,
    viewModel: PlayerViewModel,
    onNextEpisode: () -> Unit,
    onBack: () -> Unit
) {
    // The State object, not its value, is passed down to PlayerOverlay, so children read the
    // latest value when they use it.
    val uiState = viewModel.uiState.collectAsState()
    // True only while play-when-ready is set and the player is not buffering. For example,
    // play-when-ready true with STATE_BUFFERING gives false. derivedStateOf means readers
    // recompose only when this boolean flips, not on every position update.
    val isPlaying = remember { derivedStateOf { uiState.value.isPlayWhenReady && uiState.value.state != Player.STATE_BUFFERING } }
    // Handed to PlayerOverlay. Its current value is read each time the hide timer restarts.
    val isUserInteracting = remember { mutableStateOf(false) }
    // Keyed on isInitialized, so OnInitialized is sent on first composition and again each time
    // the flag changes value.
    LaunchedEffect(uiState.value.isInitialized) { viewModel.onAction(PlayerAction.OnInitialized) }
    // The effect restarts whenever any key changes value. The five chooser flags are folded into
    // one boolean, so opening or closing a chooser restarts the timer, but moving from one open
    // chooser to another does not.
    LaunchedEffect(
        uiState.value.chooseAudioShown || uiState.value.chooseSubtitleShown || uiState.value.chooseSpeedShown ||
            uiState.value.chooseQualityShown || uiState.value.chooseServerShown,
        uiState.value.areControlsShown,
        uiState.value.state == Player.STATE_BUFFERING,
        uiState.value.isPlayWhenReady,
        uiState.value.isInitialized,
        isPlaying.value
    ) {
        // Auto-hide is requested only while playing and with no user interaction. A paused or
        // buffering player, or one the user is touching, sends RestartHideTimer(false).
        viewModel.onAction(PlayerAction.RestartHideTimer(isPlaying.value && !isUserInteracting.value))
    }
    // Sends every playback-state value to the view model, including the first one seen on
    // composition.
    LaunchedEffect(uiState.value.state) { viewModel.onAction(PlayerAction.PlaybackStateChanged(uiState.value.state)) }
    // Gives the overlay buttons a white ripple at low alpha (0.1 to 0.2), so press feedback shows
    // against dark video without hiding it.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            color = Color.White,
            rippleAlpha = RippleAlpha(0.1f, 0.2f, 0.2f, 0.2f)
        )
    ) {
        PlayerOverlay(
            interactionSourceLeft = leftInteraction,
            interactionSourceRight = rightInteraction,
            uiState = uiState,
            isVisible = isVisible,
            viewModel = viewModel,
            onBackPressed = onBack,
            onNextEpisode = onNextEpisode,
            isPlaying = isPlaying,
            isUserInteracting = isUserInteracting
        )
    }
}

/**
 * Draws nothing when not visible. When shown, it is a fixed 60x24dp pill at the top centre with a
 * fixed "2x" label and a forward icon.
 */
@Composable
fun BoxScope.DoubleSpeedIndicator(isVisible: Boolean) {
    if (!isVisible) return
    Box(modifier = Modifier.align(Alignment.TopCenter).padding(top = 18.dp)) {
        Row(
            modifier = Modifier
                .width(60.dp)
                .height(24.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.6f)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "2x", color = Color.White, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.width(2.dp))
            Icon(
                imageVector = IIcons.Filled.forward,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * Pinned to the top end of the surrounding Box with a 40dp height. It has a translucent white fill
 * and a 70%-alpha white outline.
 */
@Composable
fun BoxScope.OutlinedPillButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.align(Alignment.TopEnd).height(40.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.White.copy(alpha = 0.2f), contentColor = Color.White),
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.7f)),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        Text(text = "")
    }
}

/**
 * The controls over the video: the top bar, the play/pause button and the bottom bar, on a dim
 * layer. isFocusable gives the bottom bar its D-pad handling.
 */
@Composable
fun PlayerOverlayContent(
    isFocusable: Boolean,
    viewModel: PlayerViewModel,
    onBack: () -> Unit,
    onNextEpisode: () -> Unit,
    uiState: State<PlayerUiState>
) {
    // The value is read once, so this whole block recomposes on any state change, and the top bar,
    // play button and bottom controls all see the same snapshot.
    val state = uiState.value
    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f))) {
        TopBar(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .safeDrawingPadding()
                .padding(top = 16.dp),
            showZoomToggle = true,
            title = state.title,
            description = state.description,
            uiState = state,
            showAudioTrackButton = viewModel.audioTracks.size > 1,
            showSubtitleButton = viewModel.subtitleNames.size > 1,
            showServerButton = state.servers.size > 1,
            isLiveStream = state.isLiveStream,
            currentZoomMode = state.resizeMode,
            viewModel = viewModel,
            onBack = onBack
        )
        // Children of a Box draw in order, so the bottom controls are drawn last, above the play
        // button and top bar.
        PlayPauseButton(viewModel, state)
        BottomControls(isFocusable, viewModel, state, onNextEpisode)
    }
}
