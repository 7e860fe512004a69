/*
 * One Function2 class serving three composable bodies, with kind set by whichever constructor
 * runs. Kind 0 repeats a ContentPosterItem call, kind 1 repeats a BrowseScreen call, and kind 2
 * passes the home tab value and an AnimatedContentLambda to AnimatedContentKt.b. The untyped
 * first, second and third fields change meaning with kind, so each branch casts them back to what
 * its constructor stored. Kinds 0 and 1 only null-check the incoming Integer, while kind 2 reads
 * its bits.
 */
package app.ui2;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt$statusBarsPadding$$inlined$windowInsetsPadding$1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.navigation.NavHostController;

import app.home.compose.AnimatedContentLambda;

import com.quavario.tokuplay.domain.model.Content;
import com.quavario.tokuplay.ui.component.item.ContentItemKt;
import com.quavario.tokuplay.ui.screen.browse.BrowseKt;
import com.quavario.tokuplay.ui.screen.browse.BrowseViewModel;
import com.quavario.tokuplay.ui.screen.home.HomeUiState;
import com.quavario.tokuplay.ui.screen.home.HomeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.navigation.NavigationLambda;

public final class ScreenContentComposable implements Function2 {
    public final Object first;
    public final boolean flag;
    public final int kind;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                ContentItemKt.ContentPosterItem((Modifier) this.first, (Content) this.second, this.flag, (Function1) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                // BrowseScreen takes flag, third, first and second in that order, which differs
                // from the constructor's order.
                BrowseKt.BrowseScreen(this.flag, (Function1) this.third, (Function0) this.first, (BrowseViewModel) this.second, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Only the low two bits count: an intValue of 2 or 6 gives false, while 0, 1 or 3
                // gives true. Bit 0 and this result both go to N, and a false return from N leads
                // to Q.
                boolean shouldCompose = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.N(intValue & 1, shouldCompose)) {
                    Modifier modifier = ComposedModifierKt.a(SizeKt.c, InspectableValueKt.a, new WindowInsetsPadding_androidKt$statusBarsPadding$$inlined$windowInsetsPadding$1());
                    Integer selectedTab = ((HomeUiState) ((MutableState) this.first).getValue()).selectedTab;
                    // If K returns Composer.Companion.a, a new NavigationLambda(3) is made and
                    // passed to g0; otherwise K's result is passed on unchanged.
                    Object remembered = composerImpl.K();
                    if (remembered == Composer.Companion.a) {
                        remembered = new NavigationLambda(3);
                        composerImpl.g0(remembered);
                    }
                    // The same MutableState in first supplies the target tab and also goes into
                    // AnimatedContentLambda, together with second, third and flag.
                    AnimatedContentKt.b(selectedTab, modifier, (Function1) remembered, null, "Home", null, ComposableLambdaKt.b(1337838578, new AnimatedContentLambda((MutableState) this.first, (NavHostController) this.second, (HomeViewModel) this.third, this.flag), composerImpl), composerImpl, 1597824);
                } else {
                    composerImpl.Q();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0: first is the modifier, second the content and third the callback. changed is not
     * stored; invoke uses updateChangedFlags(1) instead.
     */
    public ScreenContentComposable(Modifier modifier, Content content, boolean flag, Function1 callback, int changed) {
        this.kind = 0;
        this.first = modifier;
        this.second = content;
        this.flag = flag;
        this.third = callback;
    }

    /**
     * Kind 2: first is the home state holder, second the NavHostController and third the
     * HomeViewModel.
     */
    public ScreenContentComposable(MutableState mutableState, NavHostController navHostController, HomeViewModel homeViewModel, boolean flag) {
        this.kind = 2;
        this.first = mutableState;
        this.second = navHostController;
        this.third = homeViewModel;
        this.flag = flag;
    }

    /**
     * Kind 1: first is the Function0 action, second the BrowseViewModel and third the callback. As
     * in kind 0, changed is dropped.
     */
    public ScreenContentComposable(boolean flag, Function1 callback, Function0 action, BrowseViewModel browseViewModel, int changed) {
        this.kind = 1;
        this.flag = flag;
        this.third = callback;
        this.first = action;
        this.second = browseViewModel;
    }
}
