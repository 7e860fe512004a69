/*
 * Keeps the accepted config in the require DataStore, where a stored value equal to Require()
 * counts as nothing saved. It also gates ad requests on an in-memory timestamp and loads Unity
 * banners for an activity.
 */
package com.quavario.tokuplay.data.repository

import android.app.Activity
import android.content.Context
import com.quavario.tokuplay.data.local.reqStore
import com.quavario.tokuplay.domain.model.Require
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * The last config that the app accepted, kept in the require DataStore (AppStore.kt).
 */
class RequireRepository(private val context: Context) {

    /**
     * When an ad was last shown, in epoch millis; 0 until one has been shown in this process.
     */
    val lastShownTime = MutableStateFlow<Long?>(0L)

    /**
     * The stored config, or null while none has been saved.
     */
    suspend fun loadRequire(): Require? =
        context.reqStore.data.first().takeIf { it != Require() }

    suspend fun save(require: Require) {
        // updateData replaces the stored value whole; saving a value equal to Require() makes
        // loadRequire return null afterwards.
        context.reqStore.updateData { require }
    }

    /**
     * Runs [onDone] when an ad may be asked for: [delay] seconds after the last one was shown (at
     * once when none has been). Nothing runs before that.
     */
    fun requireAdt(delay: Int, onDone: () -> Unit) {
        // A null time counts as 0. With delay 30 and nothing shown yet, onDone runs at once; after
        // an ad shown at time t, it runs only from t + 30000 ms. A call that comes too early does
        // nothing and is not retried.
        if (System.currentTimeMillis() >= (lastShownTime.value ?: 0L) + delay * 1000L) onDone()
    }

    /**
     * Loads a Unity banner (placement "Banner_[placement]", 320×50, or 728×90 when [large]) and
     * hands it to [onLoad] once an ad fills it; nothing is loaded unless [enabled], and a banner no
     * ad fills is never handed on.
     */
    fun loadBanner(activity: Activity, enabled: Boolean, placement: Int, large: Boolean, onLoad: (BannerView) -> Unit) {
        if (!enabled) return
        val size = if (large) UnityBannerSize(728, 90) else UnityBannerSize(320, 50)
        BannerView(activity, "Banner_$placement", size).apply {
            // The listener is set before load() so it is in place when the load result arrives.
            listener = object : BannerView.IListener {
                override fun onBannerLoaded(bannerAdView: BannerView) = onLoad(bannerAdView)
                override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {}
            }
            load()
        }
    }
}
