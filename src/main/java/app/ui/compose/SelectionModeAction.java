/*
 * Zero-argument action that sends a selection-mode event to a BookmarkViewModel and returns Unit.
 * Kind 0 enters selection mode and every other value exits it.
 */
package app.ui.compose;

import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiEvent;
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionModeAction implements Function0 {
    public final int kind;
    public final BookmarkViewModel viewModel;

    public SelectionModeAction(BookmarkViewModel bookmarkViewModel, int kind) {
        this.kind = kind;
        this.viewModel = bookmarkViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.handleEvent(BookmarkUiEvent.EnterSelectionMode.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 and the default branch send the same exit event, so kinds 1, 2 and -1 all
                // behave alike.
                this.viewModel.handleEvent(BookmarkUiEvent.ExitSelectionMode.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.handleEvent(BookmarkUiEvent.ExitSelectionMode.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
