/*
 * A Compose recomposition callback that redraws one of two value dialogs with the settings stored
 * at construction. The variant picks the dialog, and the untyped values field is cast to the
 * matching type only inside invoke(), so a List given with a nonzero variant, or an int[] with
 * variant 0, builds without error but throws ClassCastException on the first redraw. Apart from
 * that cast, both branches pass the same fields and the same forced flag bits.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.settings.SettingsUiState;
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel;
import com.quavario.tokuplay.ui.screen.settings.dialog.CacheDialogKt;
import com.quavario.tokuplay.ui.screen.settings.dialog.SeekDialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ValueDialogContent implements Function2 {
    public final boolean visible;
    public final SettingsUiState uiState;
    public final SettingsViewModel viewModel;
    // Selects the dialog: 0 shows the cache dialog, otherwise the seek dialog.
    public final int variant;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final int changedBits;
    // A List for the cache dialog, an int[] for the seek dialog.
    public final Object values;

    public ValueDialogContent(boolean visible, SettingsUiState uiState, SettingsViewModel viewModel, 
            Object values, boolean enabled, Function0 onDismiss, int changedBits,
            int variant) {
        this.variant = variant;
        this.visible = visible;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.values = values;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }


    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.variant) {
            case 0: {
                // Cast fails unless values is a List (or null); the list is passed on as-is.
                List values = (List) this.values;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // ORs in 1 to force the cache dialog to run; for example, changedBits 8 becomes 9
                // before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                CacheDialogKt.showCacheDialog(visible, uiState, viewModel, values, enabled, onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Cast fails unless values is an int[] (or null); the array is passed on as-is,
                // not copied.
                int[] values = (int[]) this.values;
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                SeekDialogKt.showSeekDialog(visible, uiState, viewModel, values, enabled, onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
