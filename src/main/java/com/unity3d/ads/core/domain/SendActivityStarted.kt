/*
 * Sends a Started event wrapping the activity in a WeakReference, so the event never keeps it
 * alive.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<LifecycleEvent>.sendActivityStarted(activity: Activity) =
    send(LifecycleEvent.Started(WeakReference(activity)))
