/*
 * A Compose recomposition callback that redraws the buffer dialog. It keeps every argument of a
 * showBufferDialog call in final fields and, when the runtime invokes it with a Composer, replays
 * that call with the same values. The changed argument is only cast to Integer, so a non-Integer
 * throws ClassCastException before anything is drawn.
 */
package app.ui.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.settings.SettingsUiState;
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel;
import com.quavario.tokuplay.ui.screen.settings.dialog.BufferDialogKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BufferDialogContent implements Function2 {
    public final boolean visible;
    public final SettingsUiState uiState;
    public final SettingsViewModel viewModel;
    public final String[] bufferOptions;
    public final List choices;
    public final boolean dismissible;
    public final Function0 onDismiss;
    /**
     * Changed-flags bits from the first call; invoke() ORs in 1 before handing them back to the
     * dialog.
     */
    public final int changedBits;

    public BufferDialogContent(boolean visible, SettingsUiState uiState, 
            SettingsViewModel viewModel, String[] bufferOptions, List choices,
            boolean dismissible, Function0 onDismiss, int changedBits) {
        this.visible = visible;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.bufferOptions = bufferOptions;
        this.choices = choices;
        this.dismissible = dismissible;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }


    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // OR-ing in 1 sets the lowest bit, which forces the dialog to run instead of being
        // skipped; updateChangedFlags then adjusts the bits for reuse. Example: changedBits 6
        // becomes 7 before that adjustment, and 7 stays 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        BufferDialogKt.showBufferDialog(this.visible, this.uiState, this.viewModel, this.bufferOptions, this.choices, this.dismissible, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
