/*
 * Serves two different composable calls from one class, told apart by kind: kind 0 replays
 * SeekAnimationContent and kind 1 replays ToggleButton. Each constructor fixes its kind and stores
 * its object argument, an interaction source or a change callback, in payload, which invoke casts
 * back according to kind. The two int fields swap roles between the kinds.
 */
package app.ui.slider;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.component.ButtonKt;
import com.quavario.tokuplay.ui.screen.player.component.SeekAnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SeekButtonLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * In kind 0 value is a content argument and flags holds the changed bits; in kind 1 value
     * holds the changed bits and flags is handed to ToggleButton without conversion.
     */
    public final int value;
    public final boolean enabled;
    public final Object payload;
    public final int flags;

    public SeekButtonLambda(Modifier modifier, int value, boolean enabled, MutableInteractionSource interactionSource, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.payload = interactionSource;
        this.flags = flags;
    }

    public SeekButtonLambda(Modifier modifier, boolean enabled, Function1 onChange, int value, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.payload = onChange;
        this.value = value;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        switch (kind) {
            case 0:
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.payload;
                ((Integer) p2).intValue();
                // Here flags, with bit 1 ORed in, is converted through updateChangedFlags, while
                // value goes through as an ordinary argument.
                SeekAnimationKt.SeekAnimationContent(this.modifier, this.value, this.enabled, mutableInteractionSource, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 reaches this branch, and a payload that isn't a Function1
                // would throw at this cast.
                Function1 onChange = (Function1) this.payload;
                ((Integer) p2).intValue();
                ButtonKt.ToggleButton(this.modifier, this.enabled, onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
