/*
 * Sends a Destroyed event whose weak reference lets the activity be garbage collected despite the
 * event.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<LifecycleEvent>.sendActivityDestroyed(activity: Activity) =
    send(LifecycleEvent.Destroyed(WeakReference(activity)))
