/*
 * Two-argument composable callback that takes a Composer and calls PlayerControlsKt.e. It passes
 * the captured box scope, the visible flag, and the captured changed mask with bit 0 set through
 * updateChangedFlags. The Int argument is unboxed but not used.
 */
package app.ui.callbacks;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.player.PlayerControlsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoxContentWrapper implements Function2 {
    public final int mode;
    public final BoxScope scope;
    public final boolean visible;
    public final int changed;

    public BoxContentWrapper(BoxScope boxScope, boolean visible, int changed, int mode) {
        this.mode = mode;
        scope = boxScope;
        this.visible = visible;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // Both branches make the same call, so mode has no effect on the result.
        switch (mode) {
            case 0: PlayerControlsKt.e(scope, visible, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE;
            default: PlayerControlsKt.e(scope, visible, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE;
        }
    }
}
