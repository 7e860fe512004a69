/*
 * Base Application that builds the singleton Dagger component lazily and fetches it on the first
 * onCreate, before the platform's own startup runs. The component manager holds a supplier that
 * creates the component from a context module wrapping this application, and generatedComponent
 * delegates to that manager.
 */
package com.quavario.tokuplay;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_App extends Application implements GeneratedComponentManager {

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public final Object get() {
          ApplicationContextModule acm = new ApplicationContextModule(Hilt_App.this);
          return DaggerApp_HiltComponents_SingletonC.create(acm);
      }
  });

  /**
   * Guards onCreate so the component lookup and cast happen at most once per instance.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      // The generated injector declares no members, so there is nothing to inject.
      App_GeneratedInjector injector = (App_GeneratedInjector) generatedComponent();
      App app = (App) this;
    }
    super.onCreate();
  }
}
