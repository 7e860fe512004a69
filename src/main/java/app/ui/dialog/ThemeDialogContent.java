/*
 * A Compose recomposition callback that redraws the theme dialog by passing the stored visibility,
 * selected value, dynamic flag and both callbacks to showThemeDialog. onSelect and onDismiss are
 * handed on unchanged, so choosing a theme or closing the dialog after a redraw reaches the same
 * functions as before.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.settings.dialog.ThemeDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeDialogContent implements Function2 {
    public final boolean visible;
    public final int selected;
    public final boolean dynamic;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int changedBits;

    public ThemeDialogContent(boolean visible, int selected, boolean dynamic, Function1 onSelect, 
            Function0 onDismiss, int changedBits) {
        this.visible = visible;
        this.selected = selected;
        this.dynamic = dynamic;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }


    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // Sets the lowest bit so the dialog always runs on replay; for example, changedBits 2
        // becomes 3 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ThemeDialogKt.showThemeDialog(this.visible, this.selected, this.dynamic, this.onSelect, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
