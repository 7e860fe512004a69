/*
 * Holds the arguments of one IconButton call and repeats that call when invoked with a Composer
 * and an ignored int. changed is converted through updateChangedFlags with bit 1 set, while
 * defaults is passed through unchanged.
 */
package app.ui.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.quavario.tokuplay.ui.screen.player.component.IconButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonLambda implements Function2 {
    public final Modifier modifier;
    public final ImageVector icon;
    public final float iconSize;
    /**
     * tint is the packed long form of a colour while containerColor is a boxed Color object, so
     * the two colour arguments reach IconButton in different representations.
     */
    public final long tint;
    public final Color containerColor;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public IconButtonLambda(Modifier modifier, ImageVector icon, float iconSize, long tint, Color containerColor, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.icon = icon;
        this.iconSize = iconSize;
        this.tint = tint;
        this.containerColor = containerColor;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The casts make a non-Composer first argument or a non-Integer second argument throw; the
        // int is otherwise unused.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        IconButtonKt.IconButton(this.modifier, this.icon, this.iconSize, this.tint, this.containerColor, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
