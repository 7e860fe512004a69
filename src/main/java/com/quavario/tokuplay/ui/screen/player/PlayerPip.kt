/*
 * Connects a player screen to Android picture-in-picture. On API 26+ devices with the PiP feature,
 * PlayerPip does three things: it enters PiP on the user-leave hint while playing, it refreshes
 * the PiP params while in PiP as playback or video size changes, and it registers a receiver for
 * the PiP button. buildPipParams makes a single Play or Pause RemoteAction, and its broadcast
 * reaches ControlBroadcastReceiver, which calls onPlay or onPause. rememberIsInPipMode exposes the
 * activity's PiP state as Compose state. Every activity call goes through findActivity, which
 * requires a ComponentActivity in the context chain.
 */
package com.quavario.tokuplay.ui.screen.player

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.media3.common.VideoSize
import com.quavario.tokuplay.R

/**
 * The params are built with isPlaying true, so entering PiP shows a Pause button. The State
 * parameters are read at call time, so the values are current.
 */
private fun enterPipIfPlaying(
    context: Context,
    isPlaying: State<Boolean>,
    videoSize: State<VideoSize?>,
){
    if (isPlaying.value){
        val params = buildPipParams(context, videoSize.value, true)
        context.findActivity().enterPictureInPictureMode(params)
    }
}

@Composable
private fun registerControlReceiver(context: Context, onPlay: () -> Unit, onPause: () -> Unit){
    DisposableEffect(Unit) {
        // The receiver's constructor takes onPause first, then onPlay, and the arguments are
        // passed in that order.
        val receiver = ControlBroadcastReceiver(onPause, onPlay)
        // Because the receiver is not exported, only in-app broadcasts reach it, and
        // buildPipParams aims its intent at this package. The receiver is unregistered when the
        // effect leaves composition.
        ContextCompat.registerReceiver(context, receiver, IntentFilter("broadcast_control"), ContextCompat.RECEIVER_NOT_EXPORTED)
        onDispose {
            context.unregisterReceiver(receiver)
        }
    }
}

@Composable
fun PlayerPip(
    context: Context,
    videoSize: VideoSize?,
    isPlaying: Boolean,
    onPlay: () -> Unit,
    onPause: () -> Unit,
){
    val isInPip = rememberIsInPipMode()
    // These are wrapped in State so the leave-hint runnable, which is registered once, reads the
    // latest values instead of the ones from the first composition.
    val currentIsPlaying = rememberUpdatedState(isPlaying)
    val currentVideoSize = rememberUpdatedState(videoSize)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    ) {
        // This reruns whenever any key changes. While in PiP, it replaces the action button and
        // aspect ratio to match the current state.
        LaunchedEffect(isInPip, isPlaying, videoSize) {
            if (isInPip) {
                val params = buildPipParams(context, videoSize, isPlaying)
                context.findActivity().setPictureInPictureParams(params)
            }
        }

        // Enter PiP when the user leaves the activity while playing
        DisposableEffect(Unit) {
            val onUserLeaveHint = Runnable {
                enterPipIfPlaying(context, currentIsPlaying, currentVideoSize)
            }
            context.findActivity().addOnUserLeaveHintListener(onUserLeaveHint)
            onDispose {
                context.findActivity().removeOnUserLeaveHintListener(onUserLeaveHint)
            }
        }

        registerControlReceiver(context, onPlay, onPause)
    }
}

/**
 * Walks the ContextWrapper chain and returns the first ComponentActivity. If the chain ends
 * without one, it throws.
 */
private fun Context.findActivity(): ComponentActivity {
    var context = this
    while (context is ContextWrapper) {
        if (context is ComponentActivity) return context
        context = context.baseContext
    }
    throw IllegalStateException(
        "Picture in picture should be called in the context of an Activity"
    )
}

@Composable
internal fun rememberIsInPipMode(): Boolean {
    val context = LocalContext.current
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    ) {
        val activity = context.findActivity()
        // The state is seeded from the activity so the first composition is correct. After that,
        // the listener keeps it updated and triggers recomposition.
        var pipMode by remember { mutableStateOf(activity.isInPictureInPictureMode) }
        DisposableEffect(activity) {
            val observer = Consumer<PictureInPictureModeChangedInfo> { info ->
                pipMode = info.isInPictureInPictureMode
            }
            activity.addOnPictureInPictureModeChangedListener(observer)
            onDispose { activity.removeOnPictureInPictureModeChangedListener(observer) }
        }
        pipMode
    } else {
        false
    }
}


/** Helper to build PiP params with updated controls and aspect ratio */
private fun buildPipParams(
    context: Context,
    videoSize: VideoSize?,
    isPlaying: Boolean,
): PictureInPictureParams {
    // These codes match ControlBroadcastReceiver. While playing, the value is 2: a Pause button
    // that calls onPause. While paused, the value is 1: a Play button that calls onPlay.
    val controlType = if (isPlaying) 2 else 1
    val intent = Intent("broadcast_control").setPackage(context.packageName)
        .putExtra("control_type", controlType)

    // Using controlType as the request code keeps two separate PendingIntents, so
    // FLAG_UPDATE_CURRENT only refreshes the one with the same code.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        controlType,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

    val icon = if (isPlaying) {
        Icon.createWithResource(context, R.drawable.ic_pause)
    } else {
        Icon.createWithResource(context, R.drawable.ic_play)
    }

    val title = if (isPlaying) "Pause" else "Play"
    val remoteAction = RemoteAction(icon, title, title, pendingIntent)

    // Keep the ratio between 1:2.39 and 2.39:1, defaulting to 16:9
    val aspectRatio =
        if (videoSize != null && videoSize.width > 0 && videoSize.height > 0) {
            // For example, 1920x1080 gives 1.78 and is kept as is. 720x2000 gives 0.36, which is
            // below 0.41841 (about 100/239), so it becomes 100:239.
            val r = videoSize.width.toFloat() / videoSize.height.toFloat()
            when {
                r < 0.41841f ->
                    Rational(100, 239)
                r > 2.39f ->
                    Rational(239, 100)
                else -> Rational(videoSize.width, videoSize.height)
            }
        } else {
            Rational(16, 9)
        }

    return PictureInPictureParams.Builder()
        .setActions(listOf(remoteAction))
        .setAspectRatio(aspectRatio)
        .build()
}
