/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry here serves and
 * whose ad service can't be reached. Only the members the app calls. No ad network answers here:
 * the SDK is never initialised, a load request stays unanswered, and a show request fails at
 * once, so the app goes on as it does when no ad is available.
 */
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private UnityAds() {
    }

    /**
     * Always false in this stub, whereas the real SDK reports whether initialisation has finished.
     */
    public static boolean isInitialized() {
        return false;
    }

    /**
     * Ignores both arguments here, while the real SDK answers a load request through the listener.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, "Unity Ads is not initialized");
    }
}
