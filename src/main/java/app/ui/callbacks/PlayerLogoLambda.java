/*
 * Holds the arguments for one PlayerLogo call and makes that call when invoked with a Composer.
 * Every invoke makes the same call with the same captured values, passing the stored changed value
 * through updateChangedFlags.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.player.GestureState;
import com.quavario.tokuplay.ui.screen.player.PlayerLogoKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerLogoLambda implements Function2 {
    public final int value;
    public final GestureState gestureState;
    public final boolean flag;
    /**
     * Because bit 1 is ORed in first, 6 reaches updateChangedFlags as 7 and 7 stays 7.
     */
    public final int changed;

    public PlayerLogoLambda(int i, GestureState gestureState, boolean flag, int i2) {
        this.value = i;
        this.gestureState = gestureState;
        this.flag = flag;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The 1 bit is set on changed before it goes to updateChangedFlags().
        PlayerLogoKt.PlayerLogo(this.value, this.gestureState, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
