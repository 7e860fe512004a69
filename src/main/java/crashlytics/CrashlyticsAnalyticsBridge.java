/*
 * Exposes one AnalyticsDeferredProxy as both a breadcrumb source and an analytics event logger,
 * forwarding each call to the proxy's current fields.
 */
package crashlytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

public final class CrashlyticsAnalyticsBridge implements BreadcrumbSource, AnalyticsEventLogger {
    public final AnalyticsDeferredProxy proxy;

    public CrashlyticsAnalyticsBridge(AnalyticsDeferredProxy analyticsDeferredProxy) {
        this.proxy = analyticsDeferredProxy;
    }

    @Override // BreadcrumbSource
    public void a(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy analyticsDeferredProxy = this.proxy;
        // Locking on the proxy keeps the check, the queueing and the forwarding together with
        // respect to other code that locks the same object.
        synchronized (analyticsDeferredProxy) {
            if (analyticsDeferredProxy.b instanceof DisabledBreadcrumbSource) {
                // With a disabled source the handler is queued in c and is also passed to that
                // source on the next line.
                analyticsDeferredProxy.c.add(breadcrumbHandler);
            }
            analyticsDeferredProxy.b.a(breadcrumbHandler);
        }
    }

    @Override // AnalyticsEventLogger
    public void b(Bundle bundle) {
        this.proxy.a.b(bundle);
    }
}
