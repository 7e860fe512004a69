/*
 * Packs the main screen's navigation actions into no-argument callbacks over one
 * NavHostController; the variant chooses between going back and opening the Home, Settings or
 * Report route.
 */
package app.nav;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;

import com.quavario.tokuplay.ui.screen.main.Route;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationActions implements Function0<Unit> {
    // Chooses which navigation action invoke performs.
    public final int variant;
    public final NavHostController navController;

    public NavigationActions(NavHostController navHostController, int variant) {
        this.variant = variant;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0 to 2 all go back one entry; popBackStack's boolean result is dropped,
                // so a call with nothing to pop returns normally.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 3:
                {
                    Route.Home route$Home = Route.Home.INSTANCE;
                    // The Home route is opened with Splash popped off the back stack.
                    NavOptions navOptions = new NavOptions.Builder().setPopUpTo(Route.Splash.INSTANCE, true).build();
                    this.navController.navigate(route$Home, navOptions);
                    return Unit.INSTANCE;
                }
            case 4:
                // Settings is pushed on top, so going back returns to the screen that opened it.
                this.navController.navigate(Route.Settings.INSTANCE);
                return Unit.INSTANCE;
            default:
                {
                    // Any variant outside 0 to 4 builds a new Report route on each call and
                    // navigates to it with default options.
                    Route.Report route$Report = new Route.Report("");
                    this.navController.navigate(route$Report);
                    return Unit.INSTANCE;
                }
        }
    }
}
