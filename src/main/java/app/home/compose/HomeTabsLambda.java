/*
 * Runs HomeKtKt.OptionsSheet again with a stored enabled flag, index, item list, item action and
 * close action, taking a Composer and an Integer. Both branches of the switch make the same call,
 * so the variant has no effect on the outcome.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.home.HomeKtKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeTabsLambda implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final int index;
    /**
     * The list is kept by reference, so changes its owner makes to it are seen on the next invoke.
     */
    public final List items;
    public final Function1 itemAction;
    public final Function0 closeAction;

    // The changed argument is not kept; the composable is restarted with fixed flags.
    public HomeTabsLambda(boolean enabled, int index, List items, Function1 itemAction, Function0 closeAction, int changed, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.index = index;
        this.items = items;
        this.itemAction = itemAction;
        this.closeAction = closeAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The flags restart from updateChangedFlags(1) rather than from anything the
                // caller passed.
                HomeKtKt.OptionsSheet(this.enabled, this.index, this.items, this.itemAction, this.closeAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer fallbackComposer = (Composer) p1;
                ((Integer) p2).getClass();
                HomeKtKt.OptionsSheet(this.enabled, this.index, this.items, this.itemAction, this.closeAction, fallbackComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
