/*
 * Replays either IconLoader or SeekAnimationIcon with a stored Modifier and boolean, chosen by
 * kind. The three-argument constructor always sets kind 2, which takes the default branch to
 * SeekAnimationIcon. The four-argument constructor accepts any kind, and 0 and 1 both reach
 * IconLoader with identical arguments. In every branch the flags come from updateChangedFlags(1)
 * rather than from a stored value, and the callee receives flags and Composer ahead of the
 * modifier and boolean.
 */
package app.ui.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.player.component.IconLoaderKt;
import com.quavario.tokuplay.ui.screen.player.component.SeekAnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLoaderLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean active;

    public IconLoaderLambda(Modifier modifier, boolean active, int changed) {
        this.kind = 2;
        this.modifier = modifier;
        this.active = active;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                IconLoaderKt.IconLoader(RecomposeScopeImplKt.updateChangedFlags(1), composer, this.modifier, this.active);
                return Unit.INSTANCE;
            case 1:
                Composer loaderComposer = (Composer) p1;
                ((Integer) p2).intValue();
                IconLoaderKt.IconLoader(RecomposeScopeImplKt.updateChangedFlags(1), loaderComposer, this.modifier, this.active);
                return Unit.INSTANCE;
            default:
                Composer seekComposer = (Composer) p1;
                ((Integer) p2).intValue();
                SeekAnimationKt.SeekAnimationIcon(RecomposeScopeImplKt.updateChangedFlags(1), seekComposer, this.modifier, this.active);
                return Unit.INSTANCE;
        }
    }

    /**
     * The parameter order differs from the other constructor, with active before modifier, so the
     * two overloads don't clash on type.
     */
    public IconLoaderLambda(boolean active, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.active = active;
        this.modifier = modifier;
    }
}
