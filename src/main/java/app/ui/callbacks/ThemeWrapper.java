/*
 * Composable callback whose mode picks one of five targets. Mode 0 makes a player options call
 * with a string, mode 1 wraps themed content, mode 2 shows the bookmark screen, mode 3 makes an
 * episode detail call, and any other mode shows the more screen. The two Object fields hold
 * different types in each mode and are cast back in invoke, so an instance must be built with the
 * arguments its mode expects. Mode 1 comes only from the second constructor, and the other modes
 * come from the first.
 */
package app.ui.callbacks;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.RippleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;

import com.quavario.tokuplay.domain.model.Episode;
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkKt;
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkViewModel;
import com.quavario.tokuplay.ui.screen.detail.DetailEpisodeKt;
import com.quavario.tokuplay.ui.screen.more.MoreKt;
import com.quavario.tokuplay.ui.screen.more.MoreViewModel;
import com.quavario.tokuplay.ui.screen.player.PlayerOptionsKt;
import com.quavario.tokuplay.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemeWrapper implements Function2 {
    public final int mode;
    public final Object colorScheme, lambda;
    public final boolean flag;

    // Used for modes 0, 2, 3 and 4; the fourth argument is ignored
    public ThemeWrapper(Object first, boolean flag, Object second, int dummy, int mode) {
        this.mode = mode;
        colorScheme = first;
        this.flag = flag;
        lambda = second;
    }

    /**
     * Sets mode 1, which is the only branch that reads bits from the Int argument.
     */
    public ThemeWrapper(ColorScheme scheme, ComposableLambdaImpl lambdaImpl, boolean flag) {
        mode = 1;
        colorScheme = scheme;
        lambda = lambdaImpl;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (mode) {
            case 0: {
                Composer p = (Composer) p0;
                ((Number) p1).intValue();
                PlayerOptionsKt.c((String) colorScheme, flag, (Function0) lambda, p, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer p = (Composer) p0;
                int bits = ((Number) p1).intValue();
                ColorScheme scheme = (ColorScheme) colorScheme;
                ComposableLambdaImpl base = (ComposableLambdaImpl) lambda;
                ColorScheme themeScheme = ThemeKt.a;
                int lowBit = bits & 1;
                ComposerImpl composerImpl = (ComposerImpl) p;
                // The body runs only when composerImpl.N returns true for bit 0 of bits and for
                // whether bits & 3 differs from 2. For example, bits 2 passes (0, false) and bits
                // 0 passes (0, true). When N returns false, composerImpl.Q() runs instead of the
                // body.
                if (composerImpl.N(lowBit, 2 != (bits & 3))) {
                    // Builds a RippleConfiguration from the scheme's o field as its colour, with
                    // alpha 0.4 for dragged, focused and hovered and 0.2 for pressed. It wraps
                    // this with RippleKt.b.b and hands it to CompositionLocalKt.a together with a
                    // ThemeContent lambda over base and flag.
                    CompositionLocalKt.a(RippleKt.b.b(new RippleConfiguration(
                                    scheme.o, new RippleAlpha(0.4f, 0.4f, 0.4f, 0.2f))),
                            ComposableLambdaKt.b(-2089068154, new theme.ThemeContent(base, flag), composerImpl),
                            composerImpl, 56);
                } else {
                    composerImpl.Q();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer p = (Composer) p0;
                ((Number) p1).intValue();
                BookmarkKt.a((NavHostController) colorScheme, flag,
                        (BookmarkViewModel) lambda, p, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer p = (Composer) p0;
                ((Number) p1).intValue();
                // Mode 3 passes mask 9, while modes 0 and 2 and the default branch pass 1.
                DetailEpisodeKt.b((Episode) colorScheme, flag,
                        (Function0) lambda, p, RecomposeScopeImplKt.updateChangedFlags(9));
                return Unit.INSTANCE;
            }
            default: {
                Composer p = (Composer) p0;
                ((Number) p1).intValue();
                MoreKt.a((NavHostController) colorScheme, flag,
                        (MoreViewModel) lambda, p, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
