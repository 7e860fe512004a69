/*
 * Wraps a callback so that invoking it first marks the view model's controls visible and then runs
 * onConfirm; all three branches do exactly this, so kind never changes the result.
 */
package app.ui.callbacks;

import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerCallbackAction implements Function0 {
    public final PlayerViewModel viewModel;
    public final Function0 onConfirm;
    public final int kind;

    public PlayerCallbackAction(PlayerViewModel playerViewModel, Function0 function0, int i) {
        this.kind = i;
        this.viewModel = playerViewModel;
        this.onConfirm = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.setControlsVisible(true);
                // Runs only after setControlsVisible(true) has returned, so the callback always
                // follows the visibility change.
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.setControlsVisible(true);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            default:
                this.viewModel.setControlsVisible(true);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
        }
    }
}
