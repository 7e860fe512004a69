/*
 * Zero-argument callback that calls viewModel.y(false) and then navController.c(), returning Unit.
 */
package app.ui.callbacks;

import androidx.navigation.NavController;

import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavBackAction implements Function0 {
    public final int mode;
    public final PlayerViewModel viewModel;
    public final NavController navController;

    public NavBackAction(PlayerViewModel playerViewModel, NavController navController, int mode) {
        this.mode = mode;
        viewModel = playerViewModel;
        this.navController = navController;
    }

    @Override
    public Object invoke() {
        // Both branches run the same two calls in the same order, so the mode value does not
        // change behaviour.
        switch (mode) {
            case 0: viewModel.y(false); navController.c(); return Unit.INSTANCE;
            default: viewModel.y(false); navController.c(); return Unit.INSTANCE;
        }
    }
}
