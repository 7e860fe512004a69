/*
 * Wraps a composable call that takes a title string and a click callback. Mode 0 shows
 * PlayerScreen and any other mode shows the report screen's ReportAppBar, each with
 * updateChangedFlags(1) and returning Unit.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.quavario.tokuplay.ui.screen.player.PlayerActivityKt;
import com.quavario.tokuplay.ui.screen.report.ReportKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledContentLambda implements Function2 {
    public final int mode;
    public final String name;
    public final Function0 onClick;

    /**
     * Only i2 selects the mode; the first int argument is not stored.
     */
    public TitledContentLambda(String str, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.name = str;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked just above, so a null throws
        // NullPointerException before either branch runs.
        switch (i) {
            case 0 -> {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PlayerActivityKt.PlayerScreen(name, onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default -> {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ReportKt.ReportAppBar(name, onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
