/*
 * Holds every argument of one PaddedButton call so the call can be replayed later with a Composer
 * supplied to invoke. Each invoke checks the boxed changed value, sets the lowest bit of the
 * stored changed flags, and forwards all captured values plus the new Composer, returning Unit.
 */
package app.episodelist;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.component.ButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final Modifier modifier;
    public final PaddingValues contentPadding;
    public final String text;
    public final boolean enabled;
    public final long containerColor;
    public final long contentColor;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ButtonLambda(Modifier modifier, PaddingValues contentPadding, String text, boolean enabled, long containerColor, long contentColor, Function0 onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.text = text;
        this.enabled = enabled;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // getClass on the boxed Integer throws NullPointerException when changedArg is null; apart
        // from that check its value is not used.
        changed.getClass();
        // The lowest bit is set before RecomposeScopeImplKt.updateChangedFlags, so a stored 0 goes
        // in as 1 and a stored 4 as 5. defaultFlags is passed on as stored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ButtonKt.PaddedButton(this.modifier, this.contentPadding, this.text, this.enabled, this.containerColor, this.contentColor, this.onClick, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
