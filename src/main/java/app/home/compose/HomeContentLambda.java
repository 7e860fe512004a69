/*
 * Runs the HomeContent composable again with a stored NavHostController, HomeViewModel,
 * HomeUiState and enabled flag when invoked with a Composer and an Integer. Both switch branches
 * make the identical call, so any variant number gives the same behaviour.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.quavario.tokuplay.ui.screen.home.HomeKtKt;
import com.quavario.tokuplay.ui.screen.home.HomeUiState;
import com.quavario.tokuplay.ui.screen.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeContentLambda implements Function2 {
    public final int variant;
    public final NavHostController navController;
    public final HomeViewModel viewModel;
    public final HomeUiState uiState;
    public final boolean enabled;

    // The changed argument is not kept; the composable is restarted with fixed flags.
    public HomeContentLambda(NavHostController navController, HomeViewModel viewModel, HomeUiState uiState, boolean enabled, int changed, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The flags are always rebuilt from 1 through updateChangedFlags, independent of
                // any flags the caller held.
                HomeKtKt.HomeContent(this.navController, this.viewModel, this.uiState, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer fallbackComposer = (Composer) p1;
                ((Integer) p2).getClass();
                HomeKtKt.HomeContent(this.navController, this.viewModel, this.uiState, this.enabled, fallbackComposer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
