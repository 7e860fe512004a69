/*
 * Sends a Created event holding the activity weakly, together with its saved-state bundle, which
 * may be null.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<LifecycleEvent>.sendActivityCreated(activity: Activity, bundle: Bundle?) =
    send(LifecycleEvent.Created(WeakReference(activity), bundle))
