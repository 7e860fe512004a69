/*
 * Packs a mode and three untyped arguments into a Runnable, so that a call can be run later. At
 * run time the mode picks one target, casts the three arguments to the types that target expects
 * and makes the call, returning nothing. Targets include picture-in-picture entry, Media3 video,
 * audio and DRM listener dispatch, Unity Ads callbacks and a Firebase messaging intent service.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.quavario.tokuplay.ui.screen.player.PlayerPipKt;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;

public final class RunnableTask implements Runnable {

    public final int mode;

    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    /**
     * The argument order must match the casts for the chosen mode; a mismatch surfaces only in
     * run, as a ClassCastException, not at construction.
     */
    public RunnableTask(int i, Object obj, Object obj2, Object obj3) {
        this.mode = i;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object localArg2 = this.arg2;
        Object arg1 = this.arg1;
        Object arg0 = this.arg0;
        switch (mode) {
            case 0 -> PlayerPipKt.enterPipIfPlaying((Context) arg0, (MutableState) arg1, (MutableState) localArg2);
            case 1 -> {
                VideoRendererEventListener.EventDispatcher eventDispatcher = (VideoRendererEventListener.EventDispatcher) arg0;
                Format format = (Format) arg1;
                DecoderReuseEvaluation decoderReuseEvaluation = (DecoderReuseEvaluation) localArg2;
                // The listener is read from the dispatcher's b field when the task runs, not when
                // it is built, so a later change to that field is what gets called.
                VideoRendererEventListener videoRendererEventListener = eventDispatcher.b;
                String str = Util.a;
                videoRendererEventListener.y(format, decoderReuseEvaluation);
            }
            case 2 -> UnityAds.a((IUnityAdsShowListener) arg0, (String) arg1, (Throwable) localArg2);
            case 3 -> UnityAds.c((IUnityAdsLoadListener) arg0, (String) arg1, (Throwable) localArg2);
            case 4 -> LoadOperationState.b((LoadOperationState) arg0, (UnityAds.UnityAdsLoadError) arg1, (String) localArg2);
            case 5 -> SdkProperties.a((IUnityAdsInitializationListener) arg0, (UnityAds.UnityAdsInitializationError) arg1, (String) localArg2);
            case 6 -> WebView.b((WebView) arg0, (String) arg1, (ValueCallback) localArg2);
            case 7 -> {
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) arg0;
                Intent intent = (Intent) arg1;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) localArg2;
                int i = EnhancedIntentService.w;
                // The finally block makes taskCompletionSource.b(null) run even when
                // enhancedIntentService.c throws; any such exception still propagates once that
                // call has been made.
                try {
                    enhancedIntentService.c(intent);
                } finally {
                    taskCompletionSource.b(null);
                }
            }
            case 8 -> {
                AudioRendererEventListener.EventDispatcher eventDispatcher2 = (AudioRendererEventListener.EventDispatcher) arg0;
                Format format2 = (Format) arg1;
                DecoderReuseEvaluation decoderReuseEvaluation2 = (DecoderReuseEvaluation) localArg2;
                AudioRendererEventListener audioRendererEventListener = eventDispatcher2.b;
                String str2 = Util.a;
                audioRendererEventListener.p(format2, decoderReuseEvaluation2);
            }
            // Any mode outside 0–8 lands here. It passes the dispatcher's a and b fields, together
            // with the exception, to the DRM listener's v method.
            default -> {
                DrmSessionEventListener.EventDispatcher eventDispatcher3 = (DrmSessionEventListener.EventDispatcher) arg0;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) arg1;
                Exception exc = (Exception) localArg2;
                drmSessionEventListener.v(eventDispatcher3.a, eventDispatcher3.b, exc);
            }
        }
    }
}
