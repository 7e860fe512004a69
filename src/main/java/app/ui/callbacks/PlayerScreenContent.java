/*
 * Wraps a PlayerRoute call on a stored NavController and PlayerViewModel as a two-argument
 * composable function that returns Unit.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.quavario.tokuplay.ui.screen.player.PlayerKt;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerScreenContent implements Function2 {

    public final int mode;

    public final NavController navController;

    public final PlayerViewModel viewModel;

    public PlayerScreenContent(NavController navController, PlayerViewModel playerViewModel, int i, int i2) {
        this.mode = i2;
        this.navController = navController;
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only cast and null-checked above, so a null throws
        // NullPointerException before either branch. Both branches make the same PlayerRoute call
        // with updateChangedFlags(1), so the mode does not change what is drawn.
        switch (i) {
            case 0 -> {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PlayerKt.PlayerRoute(navController, viewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default -> {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PlayerKt.PlayerRoute(navController, viewModel, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
