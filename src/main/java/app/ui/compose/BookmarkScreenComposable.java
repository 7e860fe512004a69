/*
 * Function2 that holds every argument of a BookmarkContent call, so the same call can be replayed
 * later with a Composer. When invoked it reuses the captured modifier, selection flag, UI state
 * and the three callbacks, then returns Unit. The changed value passed in is read but has no
 * effect; the flags come from construction.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.bookmark.BookmarkKtKt;
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookmarkScreenComposable implements Function2 {
    public final Modifier modifier;
    public final boolean selectionMode;
    public final BookmarkUiState uiState;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onSelectionChange;
    public final int changedFlags;

    public BookmarkScreenComposable(Modifier modifier, boolean selectionMode, BookmarkUiState bookmarkUiState, Function1 onItemClick, Function1 onItemLongClick, Function1 onSelectionChange, int changedFlags) {
        this.modifier = modifier;
        this.selectionMode = selectionMode;
        this.uiState = bookmarkUiState;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onSelectionChange = onSelectionChange;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        Modifier modifier = this.modifier;
        boolean selectionMode = this.selectionMode;
        BookmarkUiState bookmarkUiState = this.uiState;
        Function1 onItemClick = this.onItemClick;
        Function1 onItemLongClick = this.onItemLongClick;
        Function1 onSelectionChange = this.onSelectionChange;
        int changedFlags = this.changedFlags;
        // OR-ing 1 sets the lowest changed bit before updateChangedFlags adjusts the flags, e.g.
        // captured 6 becomes 7. In Compose this low bit makes the callee run instead of skipping.
        BookmarkKtKt.BookmarkContent(modifier, selectionMode, bookmarkUiState, onItemClick, onItemLongClick, onSelectionChange, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
