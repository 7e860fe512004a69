/*
 * Contract the service component fulfils to inject a NotificationService.
 */
package com.quavario.tokuplay.service;

public interface NotificationService_GeneratedInjector {
  void inject(NotificationService notificationService);
}
