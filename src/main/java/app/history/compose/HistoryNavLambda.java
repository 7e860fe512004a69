/*
 * Runs the History composable again with a stored NavHostController, enabled flag and
 * HistoryViewModel when invoked with a Composer and an Integer. Each branch of invoke makes the
 * same call, so the variant number does not change the result.
 */
package app.history.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.quavario.tokuplay.ui.screen.history.HistoryKt;
import com.quavario.tokuplay.ui.screen.history.HistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HistoryNavLambda implements Function2 {
    public final int variant;
    public final NavHostController navController;
    public final boolean enabled;
    public final HistoryViewModel viewModel;

    // The changed argument is not kept; the composable is restarted with fixed flags.
    public HistoryNavLambda(NavHostController navController, boolean enabled, HistoryViewModel viewModel, int changed, int variant) {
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
                // The flags always start from 1 through updateChangedFlags, and the trailing 0 is
                // passed as History's last argument whatever the caller supplied.
                HistoryKt.History(this.navController, this.enabled, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
            default:
                Composer fallbackComposer = (Composer) p1;
                ((Integer) p2).getClass();
                HistoryKt.History(this.navController, this.enabled, this.viewModel, fallbackComposer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
        }
    }
}
