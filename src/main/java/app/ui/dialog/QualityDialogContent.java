/*
 * A Compose recomposition callback that redraws the quality dialog. It stores the visibility, view
 * model, quality labels, selected value, enabled flag and dismiss callback, and on invoke passes
 * them unchanged to showQualityDialog with a fresh Composer. The qualities array is the same one
 * given to the constructor, so changes made to it later appear on the next redraw.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel;
import com.quavario.tokuplay.ui.screen.settings.dialog.QualityDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QualityDialogContent implements Function2 {
    public final boolean visible;
    public final SettingsViewModel viewModel;
    public final String[] qualities;
    public final int selected;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final int changedBits;

    public QualityDialogContent(boolean visible, SettingsViewModel viewModel, 
            String[] qualities, int selected, boolean enabled, Function0 onDismiss,
            int changedBits) {
        this.visible = visible;
        this.viewModel = viewModel;
        this.qualities = qualities;
        this.selected = selected;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }


    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // ORs in 1 to force the dialog to run rather than skip; for example, changedBits 4 becomes
        // 5 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        QualityDialogKt.showQualityDialog(this.visible, this.viewModel, this.qualities, this.selected, this.enabled, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
