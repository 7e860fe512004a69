package com.quavario.tokuplay;

import com.quavario.tokuplay.service.NotificationService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Extends the notification service injector, so it can inject that service.
 */
public abstract class App_HiltComponents$ServiceC implements NotificationService_GeneratedInjector, ServiceComponent, GeneratedComponent {
}
