/*
 * Turns Unity Ads show events into three plain callbacks, passing none of the placement, state or
 * error details on to them; clicks do nothing.
 */
package com.quavario.tokuplay.data.remote.dto

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class RemListener(
    val onStart: () -> Unit,
    val onComplete: () -> Unit,
    val onFailed: () -> Unit
) : IUnityAdsShowListener {
    override fun onUnityAdsShowStart(placementId: String?) {
        onStart()
    }

    override fun onUnityAdsShowClick(placementId: String?) {
    }

    override fun onUnityAdsShowComplete(
        placementId: String?,
        state: UnityAds.UnityAdsShowCompletionState?
    ) {
        // Runs for every completion state, so a skipped ad is handled like a finished one.
        onComplete()
    }

    override fun onUnityAdsShowFailure(
        placementId: String?,
        error: UnityAds.UnityAdsShowError?,
        message: String?
    ) {
        onFailed()
    }
}
