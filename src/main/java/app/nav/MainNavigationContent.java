/*
 * Lets the TrackScreen composable be run again with the UI state, view model and navigation
 * controller it captured. invoke casts the composer, checks that the second argument is an
 * Integer, and passes the stored flags with bit 0 set through updateChangedFlags before the call.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.quavario.tokuplay.ui.screen.main.MainNavigationKt;
import com.quavario.tokuplay.ui.screen.main.MainUiState;
import com.quavario.tokuplay.ui.screen.main.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainNavigationContent implements Function2 {
    // Chooses which body invoke runs.
    public final int variant;
    public final MainUiState mainUiState;
    public final MainViewModel mainViewModel;
    public final NavController navController;
    public final int flags;

    /**
     * The fourth argument is the flags value; the variant comes last.
     */
    public MainNavigationContent(MainUiState mainUiState, MainViewModel mainViewModel, NavController navController, int i, int variant) {
        this.variant = variant;
        this.mainUiState = mainUiState;
        this.mainViewModel = mainViewModel;
        this.navController = navController;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The 0 branch and every other variant value reach TrackScreen with the same arguments.
        switch (this.variant) {
            case 0:
                {
                    // Setting bit 0 turns stored flags of 0 into 1, and flags of 8 into 9, before
                    // updateChangedFlags sees them.
                    int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    MainUiState mainUiState = this.mainUiState;
                    MainViewModel mainViewModel = this.mainViewModel;
                    NavController navController = this.navController;
                    MainNavigationKt.TrackScreen(mainUiState, mainViewModel, navController, composer, i);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    MainUiState mainUiState = this.mainUiState;
                    MainViewModel mainViewModel = this.mainViewModel;
                    NavController navController = this.navController;
                    MainNavigationKt.TrackScreen(mainUiState, mainViewModel, navController, composer, i);
                    return Unit.INSTANCE;
                }
        }
    }
}
