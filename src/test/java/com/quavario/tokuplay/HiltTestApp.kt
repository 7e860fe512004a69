package com.quavario.tokuplay

import android.app.Activity
import android.app.Application
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.ui.screen.player.PlayerActivity
import com.quavario.tokuplay.ui.screen.player.PlayerActivity_GeneratedInjector
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A Hilt application for the tests, until the app's own App and component are in the build: its
 * component answers the Hilt base classes' lookups and sets the injected fields the way
 * DaggerApp_HiltComponents_SingletonC's injectPlayerActivity does.
 */
class HiltTestApp : Application(), GeneratedComponentManager<Any> {
    val requireRepository by lazy { RequireRepository(this) }

    private val component = Component()

    override fun generatedComponent(): Any = component

    inner class Component :
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ActivityRetainedComponentBuilder, ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponentBuilder, ActivityComponent,
        PlayerActivity_GeneratedInjector, GeneratedComponent {
        override fun retainedComponentBuilder() = this
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
        override fun activityComponentBuilder() = this
        override fun activity(activity: Activity) = this
        override fun build() = this

        override fun injectPlayerActivity(playerActivity: PlayerActivity) {
            playerActivity.requireRepository = requireRepository
        }
    }
}
