/*
 * Sends a Resumed event; the activity is held weakly, so its reference may later return null.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<LifecycleEvent>.sendActivityResumed(activity: Activity) =
    send(LifecycleEvent.Resumed(WeakReference(activity)))
