/*
 * Replays one TimeText call with a stored modifier, position, duration, showRemaining flag and
 * click callback. The flag word is always updateChangedFlags(1) and the final argument is fixed at
 * 0, so no value from construction affects either.
 */
package app.ui.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.player.component.TimeTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeTextLambda implements Function2 {
    public final Modifier modifier;
    /**
     * position and duration are both longs passed by position; exchanging them would still
     * compile.
     */
    public final long position;
    public final long duration;
    public final boolean showRemaining;
    public final Function0 onClick;

    public TimeTextLambda(Modifier modifier, long position, long duration, boolean showRemaining, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.position = position;
        this.duration = duration;
        this.showRemaining = showRemaining;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        TimeTextKt.TimeText(this.modifier, this.position, this.duration, this.showRemaining, this.onClick, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
