/*
 * Holds the arguments of one HistoryList call so that the list can be run again later as a
 * two-argument function taking a Composer and an Integer. invoke reads every captured field back
 * and forwards it unchanged, with the Composer, to HistoryKt.HistoryList. The second argument is
 * never read.
 */
package app.history.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.history.HistoryKt;
import com.quavario.tokuplay.ui.screen.history.HistoryUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryContentLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final HistoryUiState uiState;
    public final Context context;
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final Function1 thirdAction;
    /**
     * These are the flags given at construction; invoke sets their lowest bit before passing them
     * through updateChangedFlags.
     */
    public final int changedFlags;

    public HistoryContentLambda(Modifier modifier, boolean enabled, HistoryUiState uiState, Context context, Function1 firstAction, Function1 secondAction, Function1 thirdAction, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.uiState = uiState;
        this.context = context;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        HistoryUiState uiState = this.uiState;
        Context context = this.context;
        Function1 firstAction = this.firstAction;
        Function1 secondAction = this.secondAction;
        Function1 thirdAction = this.thirdAction;
        int changedFlags = this.changedFlags;
        // For example, changedFlags 6 becomes 7 after the OR, and an odd value such as 5 stays as
        // it is; p1 must be a Composer or the cast throws.
        HistoryKt.HistoryList(modifier, enabled, uiState, context, firstAction, secondAction, thirdAction, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
