/*
 * Packages a deferred composable call as a two-argument function that receives a Composer and an
 * Integer. The constructors store up to four objects and one int, and kind picks what invoke does
 * with them: a PlayerSurface call, an ImageKt.a call, or a call on a ComposableLambdaImpl. Each
 * branch casts the stored objects to the types it needs, so kind and the stored objects must match
 * or the cast throws a ClassCastException.
 */
package app.ui.callbacks;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.media3.exoplayer.ExoPlayer;

import com.quavario.tokuplay.ui.screen.player.PlayerSurfaceKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSurfaceLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int intArg;
    public final Object third;
    public final Object fourth;

    /**
     * The int parameter i becomes intArg and i2 becomes kind, so callers pass the four objects
     * first, then the int, then kind last.
     */
    public ComposableSurfaceLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.intArg = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch uses intArg as an ordinary PlayerSurface argument and takes its
                // changed flags from a fixed constant instead.
                PlayerSurfaceKt.PlayerSurface((ExoPlayer) this.first, (Modifier) this.second, this.intArg, (Function1) this.third, (Function1) this.fourth, composer, RecomposeScopeImplKt.updateChangedFlags(24961));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here intArg is the changed mask, and bit 1 is set before updateChangedFlags, so
                // for example 6 goes in as 7.
                ImageKt.a((Painter) this.first, (Modifier) this.second, (ContentScale) this.third, (ColorFilter) this.fourth, composer2, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1));
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, and bit 1 is ORed onto the result of
            // updateChangedFlags, not onto intArg before the call as in case 1.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ComposableLambdaImpl) this.first).d(this.second, this.third, this.fourth, composer3, RecomposeScopeImplKt.updateChangedFlags(this.intArg) | 1);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind at 0, so invoke always takes the PlayerSurface branch with these typed values.
     */
    public ComposableSurfaceLambda(ExoPlayer exoPlayer, Modifier modifier, int i, Function1 function1, Function1 function12, int i2) {
        this.kind = 0;
        this.first = exoPlayer;
        this.second = modifier;
        this.intArg = i;
        this.third = function1;
        this.fourth = function12;
    }
}
