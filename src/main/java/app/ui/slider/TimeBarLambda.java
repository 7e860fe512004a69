/*
 * Holds all eleven arguments of one TimeBar call plus its flag words, and replays the call with
 * the Composer it is given. changedLow and changedHigh are converted through updateChangedFlags,
 * with bit 1 ORed into the low word only, and defaults goes through as stored. No field is
 * modified, so each replay passes the values captured at construction.
 */
package app.ui.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.player.component.TimeBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimeBarLambda implements Function2 {
    public final Modifier modifier;
    public final boolean visible;
    /**
     * progress, bufferedProgress and maxProgress are all floats matched to TimeBar only by
     * position, so their order must stay aligned with its parameters.
     */
    public final float progress;
    public final float bufferedProgress;
    public final float maxProgress;
    public final long duration;
    public final boolean seeking;
    public final Function1 onValueChange;
    /**
     * The three Function0 callbacks also share one type and are distinguished only by where they
     * sit in the call.
     */
    public final Function0 onValueChangeStarted;
    public final Function0 onValueChangeFinished;
    public final Function0 onClick;
    public final int changedLow;
    public final int changedHigh;
    public final int defaults;

    public TimeBarLambda(Modifier modifier, boolean visible, float progress, float bufferedProgress, float maxProgress, long duration, boolean seeking, Function1 onValueChange, Function0 onValueChangeStarted, Function0 onValueChangeFinished, Function0 onClick, int changedLow, int changedHigh, int defaults) {
        this.modifier = modifier;
        this.visible = visible;
        this.progress = progress;
        this.bufferedProgress = bufferedProgress;
        this.maxProgress = maxProgress;
        this.duration = duration;
        this.seeking = seeking;
        this.onValueChange = onValueChange;
        this.onValueChangeStarted = onValueChangeStarted;
        this.onValueChangeFinished = onValueChangeFinished;
        this.onClick = onClick;
        this.changedLow = changedLow;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The low word gets bit 1 ORed in before conversion, and the high word is converted as
        // stored.
        TimeBarKt.TimeBar(this.modifier, this.visible, this.progress, this.bufferedProgress, this.maxProgress, this.duration, this.seeking, this.onValueChange, this.onValueChangeStarted, this.onValueChangeFinished, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedLow | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedHigh), this.defaults);
        return Unit.INSTANCE;
    }
}
