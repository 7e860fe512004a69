/*
 * Defers a PlayerAmbient call with a captured TextureView and two booleans until a Composer is
 * supplied. Both kinds make the identical call, so kind only chooses between two equal branches.
 */
package app.ui.callbacks;

import android.view.TextureView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.player.PlayerAmbientKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextureViewAmbientLambda implements Function2 {
    /**
     * Any value other than 0 takes the default branch.
     */
    public final int kind;
    public final TextureView textureView;
    public final boolean firstFlag;
    public final boolean secondFlag;

    /**
     * kind is taken from the last parameter, i2.
     */
    public TextureViewAmbientLambda(TextureView textureView, boolean firstFlag, boolean secondFlag, int i, int i2) {
        this.kind = i2;
        this.textureView = textureView;
        this.firstFlag = firstFlag;
        // Both booleans are passed to PlayerAmbient in the same order they were given to the
        // constructor.
        this.secondFlag = secondFlag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The value passed to updateChangedFlags() is fixed at 1 in both branches.
                PlayerAmbientKt.PlayerAmbient(this.textureView, this.firstFlag, this.secondFlag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                PlayerAmbientKt.PlayerAmbient(this.textureView, this.firstFlag, this.secondFlag, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
