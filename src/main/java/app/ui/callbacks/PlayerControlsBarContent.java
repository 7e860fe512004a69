/*
 * Captures the arguments of PlayerControlsBar, which are a modifier, an enabled flag, two
 * interaction sources, the view model and the previous and next callbacks, so that invoking this
 * (Composer, Int) function renders the bar again with the same values.
 */
package app.ui.callbacks;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.player.PlayerControlsKt;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerControlsBarContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    /**
     * A second interaction source passed to the bar alongside interactionSource; invoke hands both
     * over unchanged.
     */
    public final MutableInteractionSource pressSource;
    public final PlayerViewModel viewModel;
    public final Function0 onPrevious;
    public final Function0 onNext;

    public PlayerControlsBarContent(Modifier modifier, boolean z, MutableInteractionSource mutableInteractionSource, MutableInteractionSource mutableInteractionSource2, PlayerViewModel playerViewModel, Function0 function0, Function0 function02, int i) {
        this.modifier = modifier;
        this.enabled = z;
        this.interactionSource = mutableInteractionSource;
        this.pressSource = mutableInteractionSource2;
        this.viewModel = playerViewModel;
        this.onPrevious = function0;
        this.onNext = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments follow the order PlayerControlsBar declares, from modifier first to onNext
        // last, then the composer and the flags.
        PlayerControlsKt.PlayerControlsBar(this.modifier, this.enabled, this.interactionSource, this.pressSource, this.viewModel, this.onPrevious, this.onNext, composer, RecomposeScopeImplKt.updateChangedFlags(3457));
        return Unit.INSTANCE;
    }
}
