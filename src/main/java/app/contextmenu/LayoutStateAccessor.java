/*
 * Wraps one MutableState as a no-argument function whose behavior the variant picks. Variants 0
 * and 1 read the state as non-null LayoutCoordinates, and the others write a Boolean into it, so
 * the state's value type must suit the variant chosen at construction.
 */
package app.contextmenu;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LayoutStateAccessor implements Function0 {
    // Chooses whether invoke reads the state or sets it to true or false.
    public final int variant;
    public final MutableState state;

    public LayoutStateAccessor(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The value is cast before the null check, so a state holding a Boolean here
                    // fails with ClassCastException rather than reaching the null branch.
                    LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.state.getValue();
                    if (layoutCoordinates != null) {
                        return layoutCoordinates;
                    }
                    // A null value never comes back to the caller: after d receives the message, a
                    // KotlinNothingValueException is thrown.
                    InlineClassHelperKt.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
            case 1:
                {
                    LayoutCoordinates layoutCoordinates = (LayoutCoordinates) this.state.getValue();
                    if (layoutCoordinates != null) {
                        return layoutCoordinates;
                    }
                    InlineClassHelperKt.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
            // Variants 2 and any value outside 0 to 4 store true; 3 and 4 store false.
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
