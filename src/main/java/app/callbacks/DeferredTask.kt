/*
 * Defers one of many small actions behind a single Runnable: kind picks the branch, and first and
 * second are cast to whatever that branch needs. Kinds 0 to 25 each have their own branch, and
 * every other value, negative ones included, falls through to the MediaSourceEventListener
 * consumer branch. The branches cover back-press setup, Room transaction hand-off, media3 video
 * and audio event dispatch, Unity Ads callbacks, fragment strict-mode penalties, image download
 * completion, audio manager lookup, job completion and media metrics reporting.
 */
package app.callbacks

import android.app.job.JobParameters
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.util.Log
import android.view.Surface

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.VideoSize
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.room.TransactionExecutor

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.store.core.api.Store

/**
 * first and second are typed Any and are cast only inside run. A pair that does not match kind
 * therefore fails with ClassCastException when run executes, not when the task is built.
 */
class DeferredTask(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                ComponentActivity.addObserverForBackInvoker(first as ComponentActivity, second as OnBackPressedDispatcher)
            }
            1 -> {
                val command = first as Runnable
                val executor = second as TransactionExecutor
                // The finally block makes executor.a() run even if command throws, and the
                // exception still propagates afterwards.
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
            2 -> {
                val dispatcher = first as VideoRendererEventListener.EventDispatcher
                dispatcher.b.onVideoSizeChanged(second as VideoSize)
            }
            3 -> {
                val dispatcher = first as VideoRendererEventListener.EventDispatcher
                dispatcher.b.onVideoCodecError(second as java.lang.Exception)
            }
            4 -> {
                val dispatcher = first as VideoRendererEventListener.EventDispatcher
                dispatcher.b.onVideoDecoderReleased(second as String)
            }
            5 -> {
                val view = first as SphericalGLSurfaceView
                val texture = second as SurfaceTexture
                // The previous texture and surface are saved before the fields change. They are
                // released only after every entry in view.c has received the new surface.
                val old = view.x
                val old2 = view.y
                val surface = Surface(texture)
                view.x = texture
                view.y = surface
                view.c.forEach {
                    it.n(surface)
                }
                // Null previous values are skipped.
                if (old != null) {
                    old.release()
                }
                if (old2 != null) {
                    old2.release()
                }
            }
            6 -> {
                UnityAdsImplementation.c(first as IUnityAdsLoadListener, second as String)
            }
            7 -> {
                BiddingBaseManager.a(first as BiddingBaseManager, second as BiddingSignals)
            }
            8 -> {
                BiddingBaseManager.b(first as BiddingBaseManager, second as String)
            }
            9 -> {
                ShowOperationState.b(first as ShowOperationState, second as String)
            }
            10 -> {
                ShowOperationState.d(first as ShowOperationState, second as UnityAds.UnityAdsShowCompletionState)
            }
            11 -> {
                SdkProperties.c(first as InitializationListener, second as String)
            }
            12 -> {
                SdkProperties.b(first as IUnityAdsInitializationListener, second as String)
            }
            13 -> {
                val className = first as String
                val violation = second as Violation
                // Logs under the FragmentStrictMode tag and then rethrows the violation, so this
                // branch always ends with an exception.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $className", violation)
                throw violation
            }
            14 -> {
                val image = first as ImageDownload
                val completionSource = second as TaskCompletionSource<Any?>
                try {
                    // Any Exception from image.b() is passed to completionSource.a instead of
                    // propagating out of run.
                    completionSource.b(image.b())
                } catch (e: java.lang.Exception) {
                    completionSource.a(e)
                }
            }
            15 -> {
                val context = first as Context
                val conditionVariable = second as ConditionVariable
                // The static AudioManagerCompat.a is assigned before conditionVariable.e() is
                // called, so that ordering holds for whatever waits on the variable. A null
                // service result fails the non-null cast.
                val audioManager = context.getSystemService("audio") as AudioManager
                AudioManagerCompat.a = audioManager
                conditionVariable.e()
            }
            16 -> {
                // first must be a boxed Int, and any other boxed type fails the cast.
                Store.a(first as Int, second as String)
            }
            17 -> {
                val service = first as JobInfoSchedulerService
                // Passing false as jobFinished's second argument tells JobScheduler not to
                // reschedule this job.
                service.jobFinished(second as JobParameters, false)
            }
            18 -> {
                // Cases 18 to 22 each pass a different media metrics event type to its own static
                // MediaMetricsListener method.
                MediaMetricsListener.d(first as MediaMetricsListener, second as TrackChangeEvent)
            }
            19 -> {
                MediaMetricsListener.c(first as MediaMetricsListener, second as NetworkEvent)
            }
            20 -> {
                MediaMetricsListener.a(first as MediaMetricsListener, second as PlaybackErrorEvent)
            }
            21 -> {
                MediaMetricsListener.b(first as MediaMetricsListener, second as PlaybackMetrics)
            }
            22 -> {
                MediaMetricsListener.e(first as MediaMetricsListener, second as PlaybackStateEvent)
            }
            // onFontRetrieved is invoked on whatever thread runs this task.
            23 -> {
                (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
            }
            24 -> {
                val dispatcher = first as AudioRendererEventListener.EventDispatcher
                dispatcher.b.onAudioDecoderReleased(second as String)
            }
            // This branch and the fallback below cast first straight to a listener or Consumer
            // type. The fallback's Consumer cast is unchecked in its type argument.
            25 -> {
                (first as AudioSink.Listener).e(second as AudioSink.AudioTrackConfig)
            }
            else -> {
                (first as Consumer<MediaSourceEventListener>).accept(second as MediaSourceEventListener)
            }
        }
    }
}
