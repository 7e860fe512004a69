/*
 * Defers a PlayerControls call until a Composer is supplied, holding the view model and UI state
 * captured at construction. Both kinds make the same call with the same constant flags, so kind
 * makes no difference in invoke.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.player.PlayerControlsKt;
import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsLambda implements Function2 {
    /**
     * Any value other than 0 takes the default branch, which matches case 0 exactly.
     */
    public final int kind;
    public final PlayerViewModel viewModel;
    public final PlayerUiState uiState;

    /**
     * kind comes from the last parameter, i2.
     */
    public PlayerControlsLambda(PlayerViewModel playerViewModel, PlayerUiState playerUiState, int i, int i2) {
        this.kind = i2;
        this.viewModel = playerViewModel;
        this.uiState = playerUiState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The changed flags come from a fixed constant, not from any value captured at
                // construction.
                PlayerControlsKt.PlayerControls(this.viewModel, this.uiState, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                PlayerControlsKt.PlayerControls(this.viewModel, this.uiState, composer2, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
