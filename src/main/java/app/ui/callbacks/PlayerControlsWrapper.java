/*
 * Composable callback that takes a Composer and calls PlayerControlsKt.a with the captured enabled
 * flag, view model, UI state and action. The Int argument is unboxed but not used.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.player.PlayerControlsKt;
import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsWrapper implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final PlayerViewModel viewModel;
    public final PlayerUiState uiState;
    public final Function0 onAction;

    public PlayerControlsWrapper(boolean enabled, PlayerViewModel playerViewModel,
                               PlayerUiState playerUiState, Function0<Unit> onAction,
                               int changed, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        viewModel = playerViewModel;
        uiState = playerUiState;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // mode is stored and switched on, but branch 0 and the default branch make the same call.
        switch (mode) {
            case 0: {
                Composer p = (Composer) p0;
                ((Number) p1).intValue();
                // Every call passes the same mask, updateChangedFlags(7), whatever the instance
                // holds.
                PlayerControlsKt.a(enabled, viewModel, uiState, onAction, p, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            default: {
                Composer p = (Composer) p0;
                ((Number) p1).intValue();
                PlayerControlsKt.a(enabled, viewModel, uiState, onAction, p, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
        }
    }
}
