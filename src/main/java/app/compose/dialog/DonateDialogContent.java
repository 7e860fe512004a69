/*
 * Captures the arguments of one DonateDialog call and replays them when Compose invokes it with a
 * Composer. The dialog is redrawn with the same open state, donor list, loading flag and
 * callbacks.
 */
package app.compose.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.more.dialog.DonateDialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DonateDialogContent implements Function2 {
    public final int changed;
    /**
     * Raw List handed straight to DonateDialog; its element type is not checked here.
     */
    public final List donors;
    public final boolean isLoading;
    public final boolean isOpen;
    public final Function1 onDonate;
    public final Function0 onDismiss;

    public DonateDialogContent(boolean isOpen, List donors, boolean isLoading, Function1 onDonate, Function0 onDismiss, int changed) {
        this.isOpen = isOpen;
        this.donors = donors;
        this.isLoading = isLoading;
        this.onDonate = onDonate;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is forced on before conversion; a stored value of 0 becomes 1.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DonateDialogKt.DonateDialog(this.isOpen, this.donors, this.isLoading, this.onDonate, this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
