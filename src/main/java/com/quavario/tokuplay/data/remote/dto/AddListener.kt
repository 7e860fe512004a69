package com.quavario.tokuplay.data.remote.dto

import app.ui.callbacks.ActionFunction0
import app.callbacks2.FailedCallback
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

/**
 * Bridges Unity Ads load results to the two callbacks, without passing the placement on.
 */
class AddListener(
    val onReady: ActionFunction0,
    val onFailed: FailedCallback,
) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String?) {
        onReady()
    }

    /**
     * The unit id, error and message are dropped, so onFailed cannot tell failures apart.
     */
    override fun onUnityAdsFailedToLoad(
        adUnitId: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?,
    ) {
        onFailed()
    }
}
