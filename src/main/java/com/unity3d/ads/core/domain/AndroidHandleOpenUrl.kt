/*
 * Opens an intent built from URL, package, action and extras for an ad, and reports whether that
 * succeeded. Banner ads start the activity directly from the stored context. Other ad types send
 * an OpenUrl message through the fullscreen web-view ad player's shared message flow and suspend
 * until the matching OpenUrlResult comes back.
 */
package com.unity3d.ads.core.domain

import android.content.Context
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.DisplayMessage
import com.unity3d.ads.core.data.model.AdObject
import gatewayprotocol.v1.DiagnosticEventRequestOuterClass.DiagnosticAdType
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

class AndroidHandleOpenUrl(
    private val context: Context,
    private val intentCreation: IntentCreation,
) : HandleOpenUrl {

    override suspend operator fun invoke(
        adObject: AdObject,
        url: String?,
        packageName: String?,
        action: String?,
        extras: Map<String, Any>?,
        useActivityForResult: Boolean,
    ): Boolean {
        val intent = intentCreation(url, packageName, action, extras)

        // Banners open the intent directly. The new-task flag is needed when starting an activity
        // from a non-Activity context, and this assignment replaces any flags that intentCreation
        // set.
        return if (adObject.adType == DiagnosticAdType.DIAGNOSTIC_AD_TYPE_BANNER) {
            intent.flags = FLAG_ACTIVITY_NEW_TASK

            // Any exception thrown by startActivity, such as no matching activity, becomes false
            // instead of propagating.
            runCatching {
                context.startActivity(intent)
            }.isSuccess
        } else {
            // Other ad types wait for an OpenUrlResult carrying this ad's opportunityId, and
            // results for other opportunities are skipped. first suspends until such a result
            // arrives, with no timeout here.
            AndroidFullscreenWebViewAdPlayer.displayMessages
                .onSubscription {
                    // Send the request only once the result listener is subscribed.
                    CoroutineScope(coroutineContext).launch {
                        AndroidFullscreenWebViewAdPlayer.handleDisplayMessage(
                            DisplayMessage.OpenUrl(
                                opportunityId = adObject.opportunityId,
                                intent = intent,
                                isActivityOpen = useActivityForResult
                            )
                        )
                    }
                }
                .filter { displayMessage ->
                    displayMessage is DisplayMessage.OpenUrlResult &&
                        displayMessage.opportunityId == adObject.opportunityId
                }
                .first()
                .let { openUrlResult ->
                    (openUrlResult as DisplayMessage.OpenUrlResult).success
                }
        }
    }
}
