/*
 * Runs the Home composable again with a stored NavHostController, enabled flag and HomeViewModel,
 * taking a Composer and an Integer as its two arguments. The variant field chooses a branch, but
 * both branches make the same call.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.quavario.tokuplay.ui.screen.home.HomeKtKt;
import com.quavario.tokuplay.ui.screen.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeNavLambda implements Function2 {
    public final int variant;
    public final NavHostController navController;
    public final boolean enabled;
    public final HomeViewModel viewModel;

    // The changed argument is not kept; the composable is restarted with fixed flags.
    public HomeNavLambda(NavHostController navController, boolean enabled, HomeViewModel viewModel, int changed, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.enabled = enabled;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The flags come from updateChangedFlags(1) and Home's final argument is a
                // constant 0, so nothing from the caller's flags is carried over.
                HomeKtKt.Home(this.navController, this.enabled, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
            default:
                Composer fallbackComposer = (Composer) p1;
                ((Integer) p2).getClass();
                HomeKtKt.Home(this.navController, this.enabled, this.viewModel, fallbackComposer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
    }
}
