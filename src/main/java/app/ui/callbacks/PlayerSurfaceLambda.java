/*
 * Captures every argument of a PlayerSurfaceContainer call, including two Function1 callbacks, two
 * Function2 contents and the changed and defaults ints, and makes that call when given a Composer.
 * Bit 1 is set on changed before it passes through updateChangedFlags, while defaults goes through
 * unchanged.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import com.quavario.tokuplay.ui.screen.player.PlayerSurfaceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerSurfaceLambda implements Function2 {
    public final ExoPlayer player;
    public final Modifier modifier;
    public final Function1 firstCallback;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final Function1 secondCallback;
    /**
     * Bit 1 is ORed in before updateChangedFlags, so 4 reaches it as 5.
     */
    public final int changed;
    /**
     * Passed as the last argument exactly as stored, without updateChangedFlags.
     */
    public final int defaults;

    public PlayerSurfaceLambda(ExoPlayer exoPlayer, Modifier modifier, Function1 function1, Function2 function2, Function2 function22, Function1 function12, int i, int i2) {
        this.player = exoPlayer;
        this.modifier = modifier;
        this.firstCallback = function1;
        this.firstContent = function2;
        this.secondContent = function22;
        this.secondCallback = function12;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments are passed in the constructor's order, so the two Function2 contents and the
        // two Function1 callbacks must be supplied in matching positions.
        PlayerSurfaceKt.PlayerSurfaceContainer(this.player, this.modifier, this.firstCallback, this.firstContent, this.secondContent, this.secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
