/*
 * Serves as two Firebase callbacks that share one untyped target. As a DeferredHandler it casts
 * the target to the native-component proxy and stores the component once the provider delivers it.
 * As a Continuation it casts the target to a CountDownLatch and counts it down. A target of the
 * wrong kind for the role used fails with ClassCastException.
 */
package app.crashlytics.nativebridge;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class NativeComponentHandler implements Deferred.DeferredHandler, Continuation {
    public final Object target;

    public NativeComponentHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy = (CrashlyticsNativeComponentDeferredProxy) this.target;
        Logger.a.b("Crashlytics native component now available.", null);
        // The component from provider.get() is placed into the proxy's field b.
        crashlyticsNativeComponentDeferredProxy.b.set((CrashlyticsNativeComponent) provider.get());
    }

    @Override
    public Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = Utils.a;
        // The task is never inspected, so the latch is released whether the task succeeded or
        // failed.
        countDownLatch.countDown();
        return null;
    }
}
