/*
 * One Function2 class that stands in for four composable calls, chosen by a mode that depends on
 * which constructor was used. Each constructor packs its arguments into the same shared slots, and
 * invoke casts the slots back for its mode: 0 draws picture-in-picture player content, 1 the
 * search screen, 2 a top app bar for a Content item and 3 the main navigation host. Each call
 * returns Unit.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.media3.common.VideoSize;
import androidx.navigation.NavHostController;

import app.callbacks2.ComposeLambda;

import com.quavario.tokuplay.domain.model.Content;
import com.quavario.tokuplay.ui.screen.main.MainNavigationKt;
import com.quavario.tokuplay.ui.screen.main.MainUiState;
import com.quavario.tokuplay.ui.screen.main.MainViewModel;
import com.quavario.tokuplay.ui.screen.player.PlayerPipKt;
import com.quavario.tokuplay.ui.screen.search.SearchKt;
import com.quavario.tokuplay.ui.screen.search.SearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int mode;
    /**
     * The slots are shared between modes, so their types depend on the constructor. Any change to
     * what a constructor stores in a slot must be matched in the corresponding invoke branch, or
     * the cast there throws ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final boolean flag;
    public final Object callback;
    public final Object lastArg;

    public ScreenContentLambda(Context context, VideoSize videoSize, boolean z, Function0 function0, Function0 function02, int i) {
        this.mode = 0;
        this.firstArg = context;
        this.secondArg = videoSize;
        this.flag = z;
        this.callback = function0;
        this.lastArg = function02;
    }

    public ScreenContentLambda(Modifier modifier, boolean z, NavHostController navHostController, MainViewModel mainViewModel, MainUiState mainUiState, int i) {
        mode = 3;
        firstArg = modifier;
        flag = z;
        secondArg = navHostController;
        callback = mainViewModel;
        lastArg = mainUiState;
    }

    /**
     * Unlike the other constructors, this one takes no trailing int, and its arguments start with
     * the flag.
     */
    public ScreenContentLambda(boolean z, State state, Content content, Function0 function0, NavHostController navHostController) {
        mode = 2;
        flag = z;
        firstArg = state;
        secondArg = content;
        callback = function0;
        lastArg = navHostController;
    }

    public ScreenContentLambda(boolean z, Function1 function1, Function1 function12, Function0 function0, SearchViewModel searchViewModel, int i) {
        mode = 1;
        flag = z;
        firstArg = function1;
        secondArg = function12;
        callback = function0;
        lastArg = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.mode) {
            case 0 -> {
                Context context = (Context) this.firstArg;
                VideoSize videoSize = (VideoSize) this.secondArg;
                Function0 function0 = (Function0) this.callback;
                Function0 function02 = (Function0) this.lastArg;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Modes 0, 1 and 3 ignore the incoming Integer apart from its null check and pass
                // fixed values through updateChangedFlags: 1 here and in mode 1, and 7 for the
                // main navigation.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PlayerPipKt.PlayerPipContent(context, videoSize, this.flag, function0, function02, composer, updatedFlags);
                result = Unit.INSTANCE;
                return result;
            }
            case 1 -> {
                Function1 function1 = (Function1) this.firstArg;
                Function1 function12 = (Function1) this.secondArg;
                Function0 function03 = (Function0) this.callback;
                SearchViewModel searchViewModel = (SearchViewModel) this.lastArg;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchKt.SearchScreen(this.flag, function1, function12, function03, searchViewModel, composer2, updatedFlags2);
                result = Unit.INSTANCE;
                return result;
            }
            case 2 -> {
                State state = (State) this.firstArg;
                Content content = (Content) this.secondArg;
                Function0 function04 = (Function0) this.callback;
                NavHostController navHostController = (NavHostController) this.lastArg;
                Composer composer3 = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // With incoming flags of 2 the boolean is false and the low bit is 0; any other
                // value of the two low bits makes it true. N's result then decides between drawing
                // and calling Q.
                boolean z = (iIntValue & 3) != 2;
                int i = iIntValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer3;
                if (composerImpl.N(i, z)) {
                    // The bar is drawn only when flag is false; when it is true, only the other V
                    // call runs and no bar appears.
                    if (!this.flag) {
                        composerImpl.V(-1703975464);
                        // Every colour argument comes from the same
                        // MaterialTheme.a(composerImpl).n value: the first two use it directly,
                        // and the last three pass it through ColorSchemeKt.a.
                        TopAppBarColors topAppBarColors = new TopAppBarColors(MaterialTheme.a(composerImpl).n, MaterialTheme.a(composerImpl).n, ColorSchemeKt.a(MaterialTheme.a(composerImpl).n, composerImpl), ColorSchemeKt.a(MaterialTheme.a(composerImpl).n, composerImpl), ColorSchemeKt.a(MaterialTheme.a(composerImpl).n, composerImpl));
                        // The three composable lambdas passed here are ComposeLambda 14 over the
                        // state and content, IconButtonContent in mode 2 running the stored
                        // callback on click, and NavigationActionLambda 6 over the nav controller
                        // and content.
                        AppBarKt.b(ComposableLambdaKt.b(1705656909, new ComposeLambda(14, state, content), composerImpl), null, ComposableLambdaKt.b(-575465009, new IconButtonContent(function04, 2, (byte) 0), composerImpl), ComposableLambdaKt.b(-2053916872, new NavigationActionLambda(6, navHostController, content), composerImpl), 48, null, topAppBarColors, composerImpl, 28038, 162);
                    } else {
                        composerImpl.V(-1710183586);
                    }
                    // Both branches above call V with a different key and are followed by this
                    // single p(false), so each V is paired with exactly one p whichever path runs.
                    composerImpl.p(false);
                } else {
                    composerImpl.Q();
                }
                result = Unit.INSTANCE;
                return result;
            }
            default -> {
                Modifier modifier = (Modifier) this.firstArg;
                NavHostController navHostController2 = (NavHostController) this.secondArg;
                MainViewModel mainViewModel = (MainViewModel) this.callback;
                MainUiState mainUiState = (MainUiState) this.lastArg;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(7);
                MainNavigationKt.MainNavigation(modifier, this.flag, navHostController2, mainViewModel, mainUiState, composer4, updatedFlags4);
                result = Unit.INSTANCE;
                return result;
            }
        }
    }
}
