/*
 * Builds the main screen's composable content around a captured UI state and view model. The
 * two-argument constructor selects variant 2. That body checks the incoming flags, gets a
 * navigation controller from RememberSaveableKt.c using a saver and a cached initializer, and
 * hands it to MainNavigation along with the state's start destination. Variants 0 and 1 instead
 * run MainContent again with fixed flags.
 */
package app.nav;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;

import com.quavario.tokuplay.ui.screen.main.MainKt;
import com.quavario.tokuplay.ui.screen.main.MainNavigationKt;
import com.quavario.tokuplay.ui.screen.main.MainUiState;
import com.quavario.tokuplay.ui.screen.main.MainViewModel;

import app.ui.lambda.SearchLambdaSwitch;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainScreenContent implements Function2 {
    // Chooses which body invoke runs.
    public final int variant;
    public final MainUiState mainUiState;
    public final MainViewModel mainViewModel;

    /**
     * This constructor is the only one that fixes the variant, at 2, so its instances always take
     * the default branch.
     */
    public MainScreenContent(MainUiState mainUiState, MainViewModel mainViewModel) {
        this.variant = 2;
        this.mainUiState = mainUiState;
        this.mainViewModel = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                {
                    ((Integer) obj2).getClass();
                    // The flags are fixed at 1 here rather than taken from a field, so every call
                    // passes the same value through updateChangedFlags.
                    int i = RecomposeScopeImplKt.updateChangedFlags(1);
                    MainViewModel mainViewModel = this.mainViewModel;
                    MainUiState mainUiState = this.mainUiState;
                    MainKt.MainContent(mainViewModel, mainUiState, composer, i);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((Integer) obj2).getClass();
                    int i = RecomposeScopeImplKt.updateChangedFlags(1);
                    MainViewModel mainViewModel = this.mainViewModel;
                    MainUiState mainUiState = this.mainUiState;
                    MainKt.MainContent(mainViewModel, mainUiState, composer, i);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changedFlags = (Integer) obj2;
                    // Only the low two bits count: an argument of 2 gives false with skip bit 0,
                    // while 3 gives true with skip bit 1, and both results go to N.
                    boolean parametersChanged = (changedFlags & 3) != 2;
                    int skipFlag = changedFlags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.N(skipFlag, parametersChanged)) {
                        FillElement fillElement = SizeKt.c;
                        // The empty navigator array is copied to an empty inputs array, so no
                        // inputs are passed alongside the saver.
                        Navigator[] navigators = new Navigator[0];
                        Context context = (Context) composerImpl.j(AndroidCompositionLocals_androidKt.b);
                        Object[] inputs = Arrays.copyOf(navigators, 0);
                        SearchLambdaSwitch saveLambda = new SearchLambdaSwitch(7);
                        androidx.navigation.compose.b_2 restoreLambda = new androidx.navigation.compose.b_2(context);
                        SaverKt$Saver$1 saver = new SaverKt$Saver$1(saveLambda, restoreLambda);
                        // The initializer is cached in the composer's slot and built again only
                        // when the context differs from the last composition or the slot holds
                        // Composer.Companion.a, so a new Context gives a fresh initializer.
                        boolean contextChanged = composerImpl.h(context);
                        Object initializer = composerImpl.K();
                        if (contextChanged || initializer == Composer.Companion.a) {
                            initializer = new androidx.navigation.compose.a_2(context);
                            composerImpl.g0(initializer);
                        }
                        NavHostController navController = (NavHostController) RememberSaveableKt.c(inputs, saver,
                                (Function0) initializer, composerImpl, 0, 4);
                        MainUiState state = this.mainUiState;
                        // The start destination is read from the captured state at each
                        // composition, and the fill modifier from SizeKt.c is passed as the first
                        // argument.
                        MainNavigationKt.MainNavigation(fillElement, state.startDestination, navController,
                                this.mainViewModel, state, composerImpl, 6);
                    } else {
                        // When N returns false nothing is composed here and Q is called instead.
                        composerImpl.Q();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public MainScreenContent(MainViewModel mainViewModel, MainUiState mainUiState, int flags, int variant) {
        this.variant = variant;
        this.mainViewModel = mainViewModel;
        this.mainUiState = mainUiState;
    }
}
