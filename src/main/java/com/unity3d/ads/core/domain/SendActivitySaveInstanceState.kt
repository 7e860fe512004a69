/*
 * Sends a SaveInstanceState event with a weak activity reference; the bundle is nullable here,
 * though the lifecycle callback always passes one.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<LifecycleEvent>.sendActivitySaveInstanceState(
    activity: Activity,
    bundle: Bundle?
) =
    send(LifecycleEvent.SaveInstanceState(WeakReference(activity), bundle))
