/*
 * Declares the app's dependency-injection components as abstract nested classes, which the Hilt
 * runtime builds and links into its usual tree with the singleton component at the root. Parents
 * reach children through the builder entry points they implement: the singleton component builds
 * the retained-activity and service components, and the retained-activity component builds the
 * activity component. A class can be injected only through an injector interface that some
 * component implements. Of the classes named here, that means App, MainActivity, PlayerActivity
 * and NotificationService.
 */
package com.quavario.tokuplay;

import com.quavario.tokuplay.service.NotificationService_GeneratedInjector;
import com.quavario.tokuplay.ui.screen.main.MainActivity_GeneratedInjector;
import com.quavario.tokuplay.ui.screen.player.PlayerActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The app's Hilt components, one nested class each, as Hilt generates them.
 */
public final class App_HiltComponents {
  /**
   * Private and empty, so the outer class is never instantiated and only groups the nested
   * component types.
   */
  private App_HiltComponents() {
  }

  /**
   * Activity component. An activity's injector must be in this list before the component can inject
   * that activity.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, PlayerActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
  }

  /**
   * Retained activity component; exposes the activity component builder and the retained lifecycle
   * entry point.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  }

  /**
   * Extends the notification service injector, so it can inject that service.
   */
  public abstract static class ServiceC implements NotificationService_GeneratedInjector, ServiceComponent, GeneratedComponent {
  }

  /**
   * Application-wide component; also exposes the builders for retained-activity and service
   * components.
   */
  public abstract static class SingletonC implements App_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * View-model component; exposes the entry point HiltViewModelFactory reads its factories from.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }
}
