/*
 * Lets a composable be run again with the arguments it captured: invoke casts the composer, checks
 * that the second argument is an Integer, and calls
 * DefaultTextContextMenuDropdownProvider_androidKt.b with the stored density, color and adjusted
 * flags.
 */
package app.contextmenu;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DropdownProviderContent implements Function2 {
    // Chooses which body invoke runs.
    public final int variant;
    public final int density;
    public final long color;
    public final int flags;

    /**
     * Arguments arrive in the order density, flags, variant, color, which is not the field order.
     */
    public DropdownProviderContent(int i, int i2, int variant, long j) {
        this.variant = variant;
        this.density = i;
        this.color = j;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Every variant value takes the same path here.
        switch (this.variant) {
            case 0:
                {
                    // Bit 0 is forced on before updateChangedFlags, so stored flags of 0 become 1
                    // and flags of 6 become 7.
                    int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    DefaultTextContextMenuDropdownProvider_androidKt.b(this.density, this.color, composer, i);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    DefaultTextContextMenuDropdownProvider_androidKt.b(this.density, this.color, composer, i);
                    return Unit.INSTANCE;
                }
        }
    }
}
