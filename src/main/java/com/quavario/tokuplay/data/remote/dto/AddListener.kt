/*
 * Bridges Unity Ads load callbacks to two caller-supplied lambdas for success and failure.
 */
package com.quavario.tokuplay.data.remote.dto

import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class AddListener(
    val onReady: () -> Unit,
    val onFailed: () -> Unit,
) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String?) {
        onReady()
    }

    override fun onUnityAdsFailedToLoad(
        adUnitId: String?,
        error: UnityAds.UnityAdsLoadError?,
        message: String?,
    ) {
        // Unit, error and message are dropped; onFailed cannot tell failures apart.
        onFailed()
    }
}
