/*
 * Passes a stored ImageVector and the string found for a tab's titleRes to IconKt.b as the body of
 * a composable two-argument function, or calls Q when N returns false. Both branches are the same,
 * so the variant makes no difference.
 */
package app.home.compose;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.quavario.tokuplay.ui.screen.home.TabList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabIconLambda implements Function2 {
    public final int variant;
    public final ImageVector icon;
    public final TabList tab;

    public TabIconLambda(ImageVector icon, TabList tab, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.tab = tab;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // For example, an Integer of 2 gives changed false and flags 0, 3 gives changed
                // true and flags 1, and 0 gives changed true and flags 0.
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                // p1 must be a ComposerImpl, not just any Composer, or this cast throws.
                ComposerImpl impl = (ComposerImpl) composer;
                // The result of N with these two values decides between building the content and
                // calling Q; the title lookup runs only in the first case.
                if (impl.N(flags, changed)) {
                    String title = StringResources_androidKt.b(this.tab.titleRes, impl);
                    // The null, 0L, 0 and 12 arguments are constants; only the icon and the title
                    // come from this object.
                    IconKt.b(this.icon, title, null, 0L, impl, 0, 12);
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
                    String title = StringResources_androidKt.b(this.tab.titleRes, impl);
                    IconKt.b(this.icon, title, null, 0L, impl, 0, 12);
                } else {
                    impl.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
