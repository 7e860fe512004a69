/*
 * Sends a Paused event; consumers must handle the weakly held activity having already been
 * collected.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<LifecycleEvent>.sendActivityPaused(activity: Activity) =
    send(LifecycleEvent.Paused(WeakReference(activity)))
