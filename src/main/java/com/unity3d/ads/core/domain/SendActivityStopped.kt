/*
 * Sends a Stopped event; the activity is held weakly, so consumers may find it already collected.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<LifecycleEvent>.sendActivityStopped(activity: Activity) =
    send(LifecycleEvent.Stopped(WeakReference(activity)))
