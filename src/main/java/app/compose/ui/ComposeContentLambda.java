/*
 * Acts as a Compose restart callback: when invoked with a Composer, it re-runs one of two
 * composable functions with the stored Modifier and recomputes the changed flags passed along. The
 * constructor used fixes the mode, and the mode decides which function is called and how the
 * stored int is passed. The second invoke argument is ignored.
 */
package app.compose.ui;

import androidx.compose.ui.Modifier;

public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {

    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;
    // Selects which composable is called.
    public final int mode;

    public ComposeContentLambda(Modifier modifier, int changed) {
        this.mode = 0;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int i2 = this.$$changed;
        androidx.compose.ui.Modifier modifier = this.$modifier;
        switch (i) {
            case 0:
                // OR-ing in 1 sets the lowest bit before updateChangedFlags processes the value,
                // so a stored 4 enters as 5.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                androidx.compose.foundation.layout.BoxKt.a(modifier, composer, flags);
                return kotlin.Unit.INSTANCE;
            default:
                // In this mode the flags come from the constant 1 alone, and the stored int is
                // handed over unchanged as the last argument.
                int defaultFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                androidx.compose.foundation.text.AndroidCursorHandle_androidKt.b(modifier, composer, defaultFlags, i2);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Selects mode 1 and stores the defaults argument, not changed, in $$changed.
     */
    public ComposeContentLambda(Modifier modifier, int changed, int defaults) {
        this.mode = 1;
        this.$modifier = modifier;
        this.$$changed = defaults;
    }
}
