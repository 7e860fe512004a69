/*
 * Computes values for a plugin-generated serial descriptor on demand; each variant reads the
 * descriptor when invoke runs, not at construction.
 */
package app.serial;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SerialDescriptorLazy implements Function0 {
    // Chooses which lazy value invoke computes.
    public final int variant;
    public final PluginGeneratedSerialDescriptor descriptor;

    public SerialDescriptorLazy(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int variant) {
        this.variant = variant;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    GeneratedSerializer generatedSerializer = this.descriptor.b;
                    // When the descriptor has no generated serializer in b,
                    // PluginHelperInterfacesKt.a is returned instead of the result of d.
                    return generatedSerializer != null ? generatedSerializer.d() : PluginHelperInterfacesKt.a;
                }
            case 1:
                // Platform_commonKt.b gets an empty list when b is set and null when it is not.
                return Platform_commonKt.b(this.descriptor.b != null ? new ArrayList<>(0) : null);
            default:
                {
                    PluginGeneratedSerialDescriptor descriptor = this.descriptor;
                    // The default variant requires descriptor.j to hold a SerialDescriptor array;
                    // any other value fails with ClassCastException.
                    return PluginGeneratedSerialDescriptorKt.a(descriptor, (SerialDescriptor[]) descriptor.j.getValue());
                }
        }
    }
}
