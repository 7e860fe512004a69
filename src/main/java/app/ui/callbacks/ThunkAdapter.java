/*
 * Zero-argument wrapper around a stored action, whose mode picks what happens on invoke. Modes 0
 * to 3, modes 6 to 10 and any other value just run the action and return Unit. Mode 4 reads
 * ContextMenuUi_androidKt.a before running the action, and mode 5 hands the action to Handshake.a
 * instead.
 */
package app.ui.callbacks;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class ThunkAdapter implements Function0 {
    public final int mode;
    public final Function0 action;

    public ThunkAdapter(int mode, Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: action.invoke(); return Unit.INSTANCE;
            case 1: action.invoke(); return Unit.INSTANCE;
            case 2: action.invoke(); return Unit.INSTANCE;
            case 3: action.invoke(); return Unit.INSTANCE;
            case 4: {
                // Reading the field makes sure the context menu defaults are initialised
                ContextMenuColors colors = ContextMenuUi_androidKt.a;
                action.invoke();
                return Unit.INSTANCE;
            }
            // Mode 5 does not run the action here and returns the result of Handshake.a rather
            // than Unit.
            case 5: return Handshake.a(action);
            case 6: action.invoke(); return Unit.INSTANCE;
            case 7: action.invoke(); return Unit.INSTANCE;
            case 8: action.invoke(); return Unit.INSTANCE;
            case 9: action.invoke(); return Unit.INSTANCE;
            case 10: action.invoke(); return Unit.INSTANCE;
            default: action.invoke(); return Unit.INSTANCE;
        }
    }
}
