/*
 * Captures the arguments of one HomeNavigationBar call, including the composable content lambda,
 * and replays them when invoked with a Composer and an Integer. Only the flags are altered on the
 * way, so the bar gets the same modifier, enabled state, index and item action each time.
 */
package app.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.home.HomeNavigationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeNavigationLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final int index;
    public final Function1 itemAction;
    public final ComposableLambdaImpl content;
    public final int changedFlags;

    public HomeNavigationLambda(Modifier modifier, boolean enabled, int index, Function1 itemAction, ComposableLambdaImpl content, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.index = index;
        this.itemAction = itemAction;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        int index = this.index;
        Function1 itemAction = this.itemAction;
        ComposableLambdaImpl content = this.content;
        int changedFlags = this.changedFlags;
        ((Integer) p2).getClass();
        // The stored flags get their lowest bit set first, for example 4 | 1 = 5, and then go
        // through updateChangedFlags.
        HomeNavigationKt.HomeNavigationBar(modifier, enabled, index, itemAction, content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
