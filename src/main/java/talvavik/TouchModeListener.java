/*
 * Publishes the view tree's touch mode into the compose view's InputModeManagerImpl by writing a
 * new InputMode into its snapshot state b, so readers of that state see the switch.
 */
package talvavik;

import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.input.InputMode;
import androidx.compose.ui.input.InputModeManagerImpl;
import androidx.compose.ui.platform.AndroidComposeView;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView view;

    public TouchModeListener(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
    }

    @Override
    public final void onTouchModeChanged(boolean inTouchMode) {
        InputModeManagerImpl inputModeManager = this.view.I0;
        // Touch mode maps to InputMode 1 and non-touch to 2, so a false argument stores
        // InputMode(2).
        int mode = inTouchMode ? 1 : 2;
        // The cast below requires b to be a SnapshotMutableStateImpl; otherwise it throws
        // ClassCastException.
        MutableState state = inputModeManager.b;
        InputMode inputMode = new InputMode(mode);
        ((SnapshotMutableStateImpl) state).setValue(inputMode);
    }
}
