/*
 * A Compose recomposition callback that redraws the clear dialog by replaying showClearDialog with
 * the visibility, confirm flag and two callbacks stored at construction. The callbacks are passed
 * on unchanged, so the redrawn dialog confirms and dismisses through the same functions as before.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.settings.dialog.ClearDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClearDialogContent implements Function2 {
    public final boolean visible;
    public final boolean confirmEnabled;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changedBits;

    public ClearDialogContent(boolean visible, boolean confirmEnabled, Function0 onConfirm, 
            Function0 onDismiss, int changedBits) {
        this.visible = visible;
        this.confirmEnabled = confirmEnabled;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }


    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // Sets the lowest bit so the dialog always runs on replay; for example, changedBits 0
        // becomes 1 before updateChangedFlags adjusts it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ClearDialogKt.showClearDialog(this.visible, this.confirmEnabled, this.onConfirm, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
