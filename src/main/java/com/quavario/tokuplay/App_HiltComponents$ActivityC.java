package com.quavario.tokuplay;

import com.quavario.tokuplay.ui.screen.main.MainActivity_GeneratedInjector;
import com.quavario.tokuplay.ui.screen.player.PlayerActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity component. An activity's injector must be in this list before the component can inject
 * that activity.
 */
public abstract class App_HiltComponents$ActivityC implements MainActivity_GeneratedInjector, PlayerActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
}
