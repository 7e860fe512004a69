/*
 * A Runnable that holds one target object and an integer code, and on run picks one of many
 * unrelated deferred actions by that code. Each branch casts the target to the type it expects, so
 * a mismatched pair throws ClassCastException. Codes 0 through 15 have their own branches, and
 * every other code treats the target as a View and asks for the soft keyboard.
 */
package app.callbacks

import android.graphics.SurfaceTexture
import android.os.Trace
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentDialog
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import app.analytics.IndexedListenerEvent
import app.storage.EventStoreCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.unity3d.ads.InitializationListener
import com.unity3d.ads.core.domain.InternalLoadListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.unity3d.services.core.properties.SdkProperties
import java.util.concurrent.CopyOnWriteArrayList

/** Runs one of several deferred actions on [target], selected by [action]. */
public class TaskRunner(
  @JvmField val target: Any,
  @JvmField val action: Int,
) : java.lang.Runnable {
  /**
   * Runs only the branch chosen by action; the target is cast afresh on every run.
   */
  override fun run() {
    when (action) {
      0 -> ComponentDialog.a(target as ComponentDialog)
      1 -> {
        val view = target as AndroidComposeView
        view.T0 = false
        // The !! throws if no stored event exists. The check below rejects any event whose masked
        // action is not ACTION_HOVER_EXIT (10) before it is passed on.
        val event: MotionEvent = view.L0!!
        if (event.actionMasked != 10) {
          throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
        }
        view.N(event)
      }
      2 -> {
        val compat = target as AndroidComposeViewAccessibilityDelegateCompat
        // Each try/finally keeps beginSection and endSection paired even if the wrapped call
        // throws, so the trace stays balanced.
        Trace.beginSection("measureAndLayout")
        try {
          compat.d.y(true)
        } finally {
          Trace.endSection()
        }
        Trace.beginSection("checkForSemanticsChanges")
        try {
          compat.n()
        } finally {
          Trace.endSection()
        }
        // Reached only if both wrapped calls return normally.
        compat.L = false
      }
      3 -> {
        val owner = target as ProcessLifecycleOwner
        val registry: LifecycleRegistry = owner.w
        // ON_PAUSE is dispatched only when i is zero, and it sets t, which the ON_STOP check below
        // requires.
        if (owner.i == 0) {
          owner.t = true
          registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        // ON_STOP needs both c at zero and a pause already recorded in t, so this path never stops
        // without first pausing.
        if (owner.c == 0 && owner.t) {
          registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
          owner.u = true
        }
      }
      // Decrements k with no lower bound check.
      4 -> {
        (target as PlaybackVideoGraphWrapper).k--
      }
      5 -> {
        val view = target as SphericalGLSurfaceView
        val surface: Surface? = view.y
        // Listeners hear of destruction only when a surface exists.
        if (surface != null) {
          @Suppress("UNCHECKED_CAST")
          for (listener in view.c as CopyOnWriteArrayList<SphericalGLSurfaceView.VideoSurfaceListener>) {
            listener.onVideoSurfaceDestroyed()
          }
        }
        val surfaceTexture: SurfaceTexture? = view.x
        surfaceTexture?.release()
        surface?.release()
        // Clearing both fields after release makes a second run notify no one and release nothing.
        view.x = null
        view.y = null
      }
      6 -> UnityAdsImplementation.b(target as InternalLoadListener)
      7 -> BiddingBaseManager.c(target as BiddingBaseManager)
      8 -> ShowOperationState.a(target as ShowOperationState)
      9 -> BannerView.a(target as BannerView)
      10 -> ScarBannerContainer.a(target as ScarBannerContainer)
      11 -> SdkProperties.e(target as InitializationListener)
      12 -> RippleHostView.a(target as RippleHostView)
      13 -> {
        val initializer = target as WorkInitializer
        // The guard is cast to SQLiteEventStore, so any other guard implementation throws here.
        val guard: SynchronizationGuard = initializer.d
        val callback = EventStoreCallback(initializer, 24)
        (guard as SQLiteEventStore).x(callback)
      }
      14 -> {
        val collector = target as DefaultAnalyticsCollector
        collector.R(collector.K(), 1028, IndexedListenerEvent(23))
        collector.f.d()
      }
      15 -> {
        val sink = target as DefaultAudioSink
        // Calls t.b() and resets k0 to zero once it reaches 300000. For example, 300000 triggers
        // this and 299999 does not.
        if (sink.k0 >= 300000L) {
          sink.t.b()
          sink.k0 = 0L
        }
      }
      else -> {
        // Covers every code outside 0 to 15, negatives included. The cast throws if the service
        // lookup returns null.
        val view = target as View
        (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
      }
    }
  }
}
