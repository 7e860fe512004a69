/*
 * Lets a Hilt retained lifecycle be ended through the Closeable interface: closing it dispatches
 * the lifecycle's on-cleared callbacks.
 */
package app.lifecycle.closing;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class LifecycleCloser implements java.io.Closeable {

    /**
     * Set once at construction and never replaced.
     */
    public final dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl lifecycle;

    public LifecycleCloser(RetainedLifecycleImpl retainedLifecycleImpl) {
        this.lifecycle = retainedLifecycleImpl;
    }

    @Override
    public final void close() {
        this.lifecycle.dispatchOnCleared();
    }
}
