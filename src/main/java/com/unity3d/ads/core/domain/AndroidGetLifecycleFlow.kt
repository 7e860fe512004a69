/*
 * Turns the application's activity lifecycle callbacks into a cold Flow of LifecycleEvent values.
 * Each collection registers its own listener, whose overrides pass every event to a matching send
 * extension that wraps the activity in a WeakReference and sends it into the channel. The listener
 * is unregistered when collection ends.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class AndroidGetLifecycleFlow(
    private val applicationContext: Context
) {

    /**
     * The context is checked eagerly, so a non-Application context throws when invoke is called,
     * before any flow is collected.
     */
    operator fun invoke(): Flow<LifecycleEvent> {
        if (applicationContext !is Application) {
            throw IllegalArgumentException("Application context is required")
        }

        // channelFlow is cold: nothing registers until collection starts, and each collector gets
        // its own separate listener.
        return channelFlow {
            // Each callback forwards its event into the channel from a new coroutine
            val listener = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                    launch { sendActivityCreated(activity, bundle) }
                }

                override fun onActivityStarted(activity: Activity) {
                    launch { sendActivityStarted(activity) }
                }

                override fun onActivityResumed(activity: Activity) {
                    launch { sendActivityResumed(activity) }
                }

                override fun onActivityPaused(activity: Activity) {
                    launch { sendActivityPaused(activity) }
                }

                override fun onActivityStopped(activity: Activity) {
                    launch { sendActivityStopped(activity) }
                }

                override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
                    launch { sendActivitySaveInstanceState(activity, bundle) }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    launch { sendActivityDestroyed(activity) }
                }
            }
            applicationContext.registerActivityLifecycleCallbacks(listener)

            // Suspends until the collector cancels or the channel closes, then unregisters, so the
            // application stops calling this listener.
            awaitClose {
                applicationContext.unregisterActivityLifecycleCallbacks(listener)
            }
        }
    }

}
