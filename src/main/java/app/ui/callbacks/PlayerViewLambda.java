/*
 * Stores the modifier, player, mutable state, view model, UI state and gesture state for a
 * PlayerView call, and makes that call when invoked with a Composer. The flags come from a fixed
 * constant and the last argument is always 0, so only the captured objects differ between
 * instances.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import com.quavario.tokuplay.ui.screen.player.GestureState;
import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerViewKt;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerViewLambda implements Function2 {
    public final Modifier modifier;
    public final ExoPlayer player;
    /**
     * The same MutableState instance is passed to every PlayerView call this lambda makes.
     */
    public final MutableState mutableState;
    public final PlayerViewModel viewModel;
    /**
     * The field is final, so passing a different PlayerUiState needs a new lambda.
     */
    public final PlayerUiState uiState;
    public final GestureState gestureState;

    public PlayerViewLambda(Modifier modifier, ExoPlayer exoPlayer, MutableState mutableState, PlayerViewModel playerViewModel, PlayerUiState playerUiState, GestureState gestureState, int i) {
        this.modifier = modifier;
        this.player = exoPlayer;
        this.mutableState = mutableState;
        this.viewModel = playerViewModel;
        this.uiState = playerUiState;
        this.gestureState = gestureState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The value passed to updateChangedFlags() is a constant, so every call passes the same value
        // regardless of how the lambda was built.
        PlayerViewKt.PlayerView(this.modifier, this.player, this.mutableState, this.viewModel, this.uiState, this.gestureState, composer, RecomposeScopeImplKt.updateChangedFlags(262529), 0);
        // The result is always Unit, whatever PlayerView does.
        return Unit.INSTANCE;
    }
}
