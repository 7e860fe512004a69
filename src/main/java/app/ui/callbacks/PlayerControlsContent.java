/*
 * Holds every argument of PlayerControls, including the title texts, a PlayerUiState snapshot, the
 * next, previous, repeat and shuffle flags and a position, so that invoking this (Composer, Int)
 * function renders the controls again with those same values.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.player.PlayerControlsKt;
import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    /**
     * A snapshot taken at construction; invoke passes this stored object rather than a fresh read
     * from the view model.
     */
    public final PlayerUiState uiState;
    public final boolean hasNext;
    public final boolean hasPrevious;
    public final boolean repeatOn;
    public final boolean shuffleOn;
    public final int position;
    public final PlayerViewModel viewModel;
    public final Function0 onAction;

    public PlayerControlsContent(Modifier modifier, boolean z, String str, String str2, PlayerUiState playerUiState, boolean z2, boolean z3, boolean z4, boolean z5, int i, PlayerViewModel playerViewModel, Function0 function0, int i2) {
        this.modifier = modifier;
        this.enabled = z;
        this.title = str;
        this.subtitle = str2;
        this.uiState = playerUiState;
        this.hasNext = z2;
        this.hasPrevious = z3;
        this.repeatOn = z4;
        this.shuffleOn = z5;
        this.position = i;
        this.viewModel = playerViewModel;
        this.onAction = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Boolean arguments are positional, so swapping hasNext with hasPrevious, or repeatOn with
        // shuffleOn, here would still compile and silently mix them up.
        PlayerControlsKt.PlayerControls(this.modifier, this.enabled, this.title, this.subtitle, this.uiState, this.hasNext, this.hasPrevious, this.repeatOn, this.shuffleOn, this.position, this.viewModel, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
