/*
 * Replays a DialogButtonRow call with the two stored padding values and the content lambda, using
 * the Composer passed to invoke. The changed value handed on is always derived from the constant
 * 385, not from anything given to the constructor.
 */
package app.episodelist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.quavario.tokuplay.ui.component.DialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogSpacingLambda implements Function2 {
    public final float horizontalPadding;
    public final float verticalPadding;
    public final ComposableLambdaImpl content;

    public DialogSpacingLambda(float horizontalPadding, float verticalPadding, ComposableLambdaImpl content, int flags) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        changed.getClass();
        // 385 is 256 + 128 + 1, so its lowest bit is already set. Unlike the lambdas that OR a
        // stored word with 1, this one sends the same value on every invoke.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        DialogKt.DialogButtonRow(this.horizontalPadding, this.verticalPadding, this.content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
