/*
 * Captures the arguments of one ShapedButton call and replays it when invoked with a Composer and
 * a boxed changed value, returning Unit.
 */
package app.episodelist;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.component.ButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShapedButtonLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final RoundedCornerShape shape;
    public final long color;
    public final Function0 onClick;

    public ShapedButtonLambda(Modifier modifier, String text, boolean enabled, RoundedCornerShape shape, long color, Function0 onClick, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.shape = shape;
        this.color = color;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Throws NullPointerException if changedArg is null; the value is not otherwise read.
        changed.getClass();
        // No changed word is stored. The constant 1 is refreshed on every call, so each invoke
        // sends ShapedButton the same flags regardless of changedArg.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments follow constructor order, with the Composer from invoke and the refreshed
        // flags appended last.
        ButtonKt.ShapedButton(this.modifier, this.text, this.enabled, this.shape, this.color, this.onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
