/*
 * Wraps one of three fixed results behind the Firebase Provider interface, picked by the variant
 * number given at construction.
 */
package app.firebase.providers;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class FirebaseDefaultProvider implements Provider {
    public final int variant;

    public FirebaseDefaultProvider(int variant) {
        this.variant = variant;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Variant 0 returns the shared empty set and 1 returns null; every other value, such as 2
        // or -1, falls to the default branch.
        switch (this.variant) {
            case 0:
                return Collections.EMPTY_SET;
            case 1:
                return null;
            default:
                return ExecutorsRegistrar.a();
        }
    }
}
