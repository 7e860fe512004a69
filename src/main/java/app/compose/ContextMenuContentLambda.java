/*
 * Defers a call to the stored text context menu provider's b method, exposed as a Function2 over a
 * Composer and an Integer. Both kinds run identical code. They null-check the Integer argument,
 * build a changed mask from the constant 7, and pass that mask, the Composer and the stored
 * Function0 to b.
 */
package app.compose;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextMenuContentLambda implements Function2 {
    public final int kind;
    public final BasicTextContextMenuProvider provider;
    public final Function0 function;

    public ContextMenuContentLambda(BasicTextContextMenuProvider basicTextContextMenuProvider, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.provider = basicTextContextMenuProvider;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // The mask does not depend on any caller state; updateChangedFlags always receives
                // 7 here, whatever the Integer argument holds.
                int iA = RecomposeScopeImplKt.updateChangedFlags(7);
                this.provider.b(iA, (Composer) obj, this.function);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                int iA2 = RecomposeScopeImplKt.updateChangedFlags(7);
                this.provider.b(iA2, (Composer) obj, this.function);
                return Unit.INSTANCE;
        }
    }
}
