/*
 * Places a single stored Placeable inside the Placeable.PlacementScope passed to invoke, with kind
 * choosing the placement routine. Most kinds call PlacementScope.h or PlacementScope.k with
 * coordinates 0, 0. Kind 5 instead computes an x position itself and places the Placeable through
 * k0. Every branch returns Unit, including kind 5, which breaks out of the switch to the shared
 * return at the end.
 */
package app.data;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    public final int kind;
    public final Placeable placeable;

    public PlacementLambda(Placeable placeable, int kind) {
        this.kind = kind;
        this.placeable = placeable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Kinds 0, 2 and 8 use h; kinds 1, 3, 4, 6, 7 and any value outside 0 to 8 use k; only
        // kind 5 has its own logic.
        switch (this.kind) {
            case 0:
                Placeable.PlacementScope.h((Placeable.PlacementScope) p1, this.placeable, 0, 0);
                return Unit.INSTANCE;
            case 1:
                Placeable.PlacementScope.k((Placeable.PlacementScope) p1, this.placeable, 0, 0);
                return Unit.INSTANCE;
            case 2:
                Placeable.PlacementScope.h((Placeable.PlacementScope) p1, this.placeable, 0, 0);
                return Unit.INSTANCE;
            case 3:
                Placeable.PlacementScope.k((Placeable.PlacementScope) p1, this.placeable, 0, 0);
                return Unit.INSTANCE;
            case 4:
                Placeable.PlacementScope.k((Placeable.PlacementScope) p1, this.placeable, 0, 0);
                return Unit.INSTANCE;
            case 5:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p1;
                Placeable target = this.placeable;
                // Outside left-to-right layouts the placement is mirrored against the parent width.
                if (placementScope.d() != LayoutDirection.Ltr && placementScope.e() != 0) {
                    // The x position is e() minus the Placeable's c_2, traced as e() = 1080 and
                    // c_2 = 200 giving 880. When e() is 0 the else branch runs instead, so this
                    // subtraction never starts from zero.
                    int mirroredX = placementScope.e() - target.c_2;
                    int offset = (int) 0L;
                    // PlacementScope.a is called with the target before k0 in both branches of
                    // kind 5.
                    Placeable.PlacementScope.a(placementScope, target);
                    // The long carries mirroredX - offset in its upper 32 bits and offset, masked
                    // to 32 bits, in its lower bits; with offset 0 this is mirroredX shifted left
                    // by 32, so 880 becomes 880 << 32.
                    target.k0(IntOffset.d(offset & 0xffffffffL | (long) (mirroredX - offset) << 32, target.v), 0.0f, null);
                    break;
                } else {
                    Placeable.PlacementScope.a(placementScope, target);
                    // Same call order as the mirrored branch, with a packed value of 0L, so x and
                    // offset are both zero.
                    target.k0(IntOffset.d(0L, target.v), 0.0f, null);
                    break;
                }
            case 6:
                Placeable.PlacementScope.k((Placeable.PlacementScope) p1, this.placeable, 0, 0);
                return Unit.INSTANCE;
            case 7:
                Placeable.PlacementScope.k((Placeable.PlacementScope) p1, this.placeable, 0, 0);
                return Unit.INSTANCE;
            case 8:
                Placeable.PlacementScope.h((Placeable.PlacementScope) p1, this.placeable, 0, 0);
                return Unit.INSTANCE;
            default:
                Placeable.PlacementScope.k((Placeable.PlacementScope) p1, this.placeable, 0, 0);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
