/*
 * Gathers many single-method interface implementations in one class, so an instance can serve as a
 * callback for media playback, Compose color spaces or Firebase component setup. The int kind set
 * at construction matters only in invoke, extract and create, where it selects a variant; the
 * other instance methods act the same for every kind, and several do nothing. Kinds handled are 0
 * in invoke, 7, 8 and 9 in extract and 15, 16 and 17 in create, and every other value takes that
 * switch's default branch.
 */
package app.platform.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.view.WindowInsets;

import androidx.compose.runtime.ShouldPauseCallback;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.mediacodec.LoudnessCodecController;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import j$.nio.channels.DesugarChannels;

import java.io.FileInputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

public final class PlatformCompat implements DoubleFunction, Consumer, DrmSessionManager.DrmSessionReference, ExoMediaDrm.Provider, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, Deferred.DeferredHandler, ComponentFactory, ShouldPauseCallback, LoudnessCodecController.LoudnessParameterUpdateListener, MediaCodecSelector {
    public final int kind;

    public PlatformCompat(int kind) {
        this.kind = kind;
    }

    /**
     * Unchecked cast: an argument of any other type throws ClassCastException.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint toPerformancePoint(Object obj) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) obj;
    }

    public static WindowInsets consumedWindowInsets() {
        return WindowInsets.CONSUMED;
    }

    public static FileChannel toFileChannel(FileInputStream fileInputStream) {
        return DesugarChannels.convertMaybeLegacyFileChannelFromLibrary(fileInputStream.getChannel());
    }

    @Override // androidx.media3.exoplayer.mediacodec.MediaCodecSelector
    public final List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        // Forwards all three filters unchanged, so the list is exactly what MediaCodecUtil
        // reports, and a failed query propagates as DecoderQueryException.
        return MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double x) {
        // Kind 0 evaluates ColorSpaces.c with the fixed parameters ColorSpaces.d; every other kind
        // is the identity, e.g. 0.25 returns 0.25.
        switch (this.kind) {
            case 0:
                float[] floats = ColorSpaces.a;
                return ColorSpaces.c(ColorSpaces.d, x);
            default:
                return x;
        }
    }

    /**
     * Ignores kind and calls b on every dispatcher received; any other argument type throws
     * ClassCastException.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).b();
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Context context) {
        switch (this.kind) {
            case 7: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // The target SDK is returned as decimal text, e.g. 34 becomes "34"; a missing
                // ApplicationInfo yields "" rather than null.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            case 8:
                return FirebaseCommonRegistrar.a(context);
            case 9: {
                // Device form factor
                int sdkInt = Build.VERSION.SDK_INT;
                // The checks run in a fixed order and the first match wins, so a device reporting
                // both television and watch features gives "tv"; automotive is checked only from
                // API 23, embedded only from API 26, and no match gives "".
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                        : sdkInt >= 23
                        && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                        : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
                        ? "embedded" : "";
            }
            default: {
                // Reached by every kind other than 7, 8 and 9; getInstallerPackageName returns
                // null when no installer is recorded, which maps to "" without calling
                // FirebaseCommonRegistrar.b.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
            }
        }
    }

    @Override // androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
    }

    @Override // androidx.media3.exoplayer.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        // Ignores the scheme UUID and builds a new DummyExoMediaDrm on each call, so callers never
        // share one.
        return new DummyExoMediaDrm();
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Kinds 15, 16 and 17 each read a different Lazy from ExecutorsRegistrar and cast its
        // value to ScheduledExecutorService; the container argument is never consulted.
        switch (this.kind) {
            case 15:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 16:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 17:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                Lazy lazy = ExecutorsRegistrar.a;
                // Every other kind returns the shared UiExecutor singleton.
                return UiExecutor.INSTANCE;
        }
    }

    @Override // androidx.compose.runtime.ShouldPauseCallback
    public final boolean shouldPause() {
        return false;
    }
}
