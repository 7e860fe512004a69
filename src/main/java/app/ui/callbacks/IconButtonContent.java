/*
 * Composable content for an icon button that runs onClick, chosen by mode. Modes 0 and 2 read the
 * changed-flags Integer, pass two values derived from it to the ComposerImpl's N, and either draw
 * an IconButton or call Q depending on the result; mode 1 ignores the flags and draws an
 * OutlinedPillButton. Mode 2 is the instance that ScreenContentLambda builds for its detail top
 * bar.
 */
package app.ui.callbacks;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.detail.ComposableSingletons$DetailKt;
import com.quavario.tokuplay.ui.screen.player.ComposableSingletons$PlayerActivityKt;
import com.quavario.tokuplay.ui.screen.player.PlayerControlsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonContent implements Function2 {
    public final Function0 onClick;
    public final int mode;

    /**
     * This constructor ignores i and always selects mode 1; the three-argument constructor is the
     * way to pick any other mode.
     */
    public IconButtonContent(int i, Function0 function0) {
        mode = 1;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        Integer changedFlags = (Integer) obj2;
        switch (mode) {
            case 0 -> {
                int iIntValue = changedFlags;
                // The two low bits decide the boolean for N: flags 2 give false, and flags 0, 1 or
                // 3 give true; the lowest bit is passed separately.
                boolean z = (iIntValue & 3) != 2;
                int i = iIntValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.N(i, z)) {
                    IconButtonKt.a(this.onClick, null, false, null, ComposableSingletons$PlayerActivityKt.activityLambda, composerImpl, 196608, 30);
                } else {
                    composerImpl.Q();
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                changedFlags.getClass();
                // Mode 1 passes the fixed value updateChangedFlags(7) instead of deriving one from
                // the incoming flags.
                PlayerControlsKt.OutlinedPillButton(RecomposeScopeImplKt.updateChangedFlags(7), composer, this.onClick);
                return Unit.INSTANCE;
            }
            default -> {
                int iIntValue2 = changedFlags;
                boolean z2 = (iIntValue2 & 3) != 2;
                int i2 = iIntValue2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.N(i2, z2)) {
                    Modifier modifier = PaddingKt.k(Modifier.Companion.a, 8, 0.0F, 0.0F, 0.0F, 14);
                    IconButtonKt.a(this.onClick, modifier, false, null, ComposableSingletons$DetailKt.detailContent, composerImpl2, 196656, 28);
                } else {
                    composerImpl2.Q();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public IconButtonContent(Function0 function0, int i, byte b) {
        mode = i;
        onClick = function0;
    }
}
