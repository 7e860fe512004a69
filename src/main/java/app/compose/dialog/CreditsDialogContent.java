/*
 * Captures the arguments of one CreditsDialog call so Compose can rerun it: invoke receives the
 * Composer and passes the stored open state, theme flag and dismiss callback to
 * CreditsDialogKt.CreditsDialog.
 */
package app.compose.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.more.dialog.CreditsDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CreditsDialogContent implements Function2 {
    /**
     * Changed-flag bits from the original call, which invoke adjusts and passes on each time it
     * runs.
     */
    public final int changed;
    public final boolean isDarkTheme;
    public final boolean isOpen;
    public final Function0 onDismiss;

    public CreditsDialogContent(boolean isOpen, boolean isDarkTheme, Function0 onDismiss, int changed) {
        this.isOpen = isOpen;
        this.isDarkTheme = isDarkTheme;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the lowest bit before updateChangedFlags maps the value; for example,
        // stored flags of 6 become 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CreditsDialogKt.CreditsDialog(this.isOpen, this.isDarkTheme, this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
