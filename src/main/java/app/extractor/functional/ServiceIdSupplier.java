/*
 * Puts off a NewPipe.b lookup for a fixed int service id until get is called, and runs the lookup
 * again on each call.
 */
package app.extractor.functional;

import java.util.function.Supplier;

import org.schabi.newpipe.extractor.NewPipe;

public final class ServiceIdSupplier implements Supplier {
    public final int serviceId;

    public ServiceIdSupplier(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        return NewPipe.b(this.serviceId);
    }
}
