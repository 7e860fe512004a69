/*
 * Keeps the arguments of one SeekOverlay call and replays it with the Composer it receives. Every
 * field is passed through in declaration order. The flags are updateChangedFlags(1) on each
 * replay, independent of any stored value.
 */
package app.ui.slider;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.player.component.SeekAnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that replays SeekOverlay with two interaction sources, visibility, seconds and
 * three float measures.
 */
public final class SeekAnimationLambda implements Function2 {
    public final MutableInteractionSource rewindInteractionSource;
    public final MutableInteractionSource forwardInteractionSource;
    public final boolean visible;
    /**
     * seconds is the only int, while size, spacing and offset are all floats; the three floats are
     * matched to SeekOverlay only by position, so a swap would still compile.
     */
    public final int seconds;
    public final float size;
    public final float spacing;
    public final float offset;

    public SeekAnimationLambda(MutableInteractionSource rewindInteractionSource, MutableInteractionSource forwardInteractionSource, boolean visible, int seconds, float size, float spacing, float offset, int changed) {
        this.rewindInteractionSource = rewindInteractionSource;
        this.forwardInteractionSource = forwardInteractionSource;
        this.visible = visible;
        this.seconds = seconds;
        this.size = size;
        this.spacing = spacing;
        this.offset = offset;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The flag word is the same constant every time, so the callee receives no per-argument
        // changed bits from the original call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SeekAnimationKt.SeekOverlay(this.rewindInteractionSource, this.forwardInteractionSource, this.visible, this.seconds, this.size, this.spacing, this.offset, composer, flags);
        return Unit.INSTANCE;
    }
}
