/*
 * Function2 that, given a Composer, draws one of two empty-state screens with the stored modifier.
 * Kind 0 gives the empty bookmark content and any other kind the empty history.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.bookmark.BookmarkKt;
import com.quavario.tokuplay.ui.screen.history.HistoryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;

    public ScreenComposable(Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        switch (kind) {
            case 0:
                // Both branches pass updateChangedFlags(1), with only the low changed bit set, so
                // the call runs rather than skipping; the second invoke argument has no effect.
                BookmarkKt.EmptyBookmarkContent(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                HistoryKt.EmptyHistory(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
