/*
 * Messaging-service base that creates its component manager on first use and injects the concrete
 * NotificationService in onCreate, before the parent service starts.
 */
package com.quavario.tokuplay.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_NotificationService extends FirebaseMessagingService implements GeneratedComponentManager {

  /**
   * Volatile so that a thread skipping the lock still sees a fully built manager; componentLock
   * ensures only one is created.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injects before super.onCreate so fields are ready when the parent starts.
    if (!injected) {
      injected = true;
      ((NotificationService_GeneratedInjector) generatedComponent()).
          inject(((NotificationService) this));
    }
    super.onCreate();
  }
}
