/*
 * Report screen action over two MutableState objects, whose contents are read or written according
 * to the mode.
 */
package app.ui.callbacks;

import androidx.compose.runtime.MutableState;

import com.quavario.tokuplay.ui.screen.report.ReportUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReportEnabledCheck implements Function0 {

    public final int mode;

    public final MutableState uiState;

    public final MutableState isSubmitting;

    public ReportEnabledCheck(MutableState mutableState, MutableState mutableState2, int i) {
        mode = i;
        uiState = mutableState;
        isSubmitting = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // Mode 0 writes TRUE into both states and returns Unit.
            case 0 -> {
                Boolean trueValue = Boolean.TRUE;
                uiState.setValue(trueValue);
                isSubmitting.setValue(trueValue);
                return Unit.INSTANCE;
            }
            default -> {
                // Other modes return a Boolean: true when the ReportUiState summary is longer than
                // 128 characters or the second state holds true. A 128-character summary with a
                // false second state gives false.
                return ((ReportUiState) uiState.getValue()).getSummary().length() > 128 || (Boolean) isSubmitting.getValue();
            }
        }
    }
}
