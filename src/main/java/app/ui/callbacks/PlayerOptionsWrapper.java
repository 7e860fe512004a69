/*
 * Composable callback that takes a Composer and calls PlayerOptionsKt.i with the captured text and
 * click action; the Int argument is unboxed but ignored.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.player.PlayerOptionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerOptionsWrapper implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final int changed, flags;

    public PlayerOptionsWrapper(String text, Function0<Unit> onClick, int changed, int flags) {
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer p = (Composer) p0;
        ((Number) p1).intValue();
        // Only changed gets bit 0 set through updateChangedFlags, while flags goes through
        // unaltered as the last argument.
        PlayerOptionsKt.i(text, onClick, p, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
        return Unit.INSTANCE;
    }
}
