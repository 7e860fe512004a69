/*
 * Passes the string found for a tab's titleRes to TextKt.b as the body of a composable
 * two-argument function, or calls Q on the ComposerImpl when N returns false. Both switch branches
 * hold the same code, so the variant does not change the result.
 */
package app.home.compose;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;

import com.quavario.tokuplay.ui.screen.home.TabList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabTitleLambda implements Function2 {
    public final int variant;
    public final TabList tab;

    public TabTitleLambda(TabList tab, int variant) {
        this.variant = variant;
        this.tab = tab;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // With an Integer of 2, changed is false and flags is 0, while 7 gives changed
                // true (7 & 3 = 3) and flags 1.
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                // The casts require p1 to be a ComposerImpl and p2 a non-null Integer, or they
                // throw.
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.N(flags, changed)) {
                    // Apart from the title string and impl, every argument is a constant, ending
                    // with the mask 131070.
                    TextKt.b(StringResources_androidKt.b(this.tab.titleRes, impl), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.Q();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.N(flags, changed)) {
                    TextKt.b(StringResources_androidKt.b(this.tab.titleRes, impl), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070);
                } else {
                    impl.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
