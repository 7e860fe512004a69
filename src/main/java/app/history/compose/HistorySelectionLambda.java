/*
 * Sends a selection-mode event to the stored HistoryViewModel each time it is invoked with no
 * arguments, and returns Unit. The variant number picks the event: 0 enters selection mode, while
 * 1 and every other value exit it.
 */
package app.history.compose;

import com.quavario.tokuplay.ui.screen.history.HistoryUiEvent;
import com.quavario.tokuplay.ui.screen.history.HistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HistorySelectionLambda implements Function0 {
    public final int variant;
    public final HistoryViewModel viewModel;

    public HistorySelectionLambda(HistoryViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A variant such as 5 takes the default branch and behaves exactly like 1, so only 0 can
        // enter selection mode.
        switch (this.variant) {
            case 0:
                HistoryViewModel enterTarget = this.viewModel;
                // The event is the shared INSTANCE object, so repeated calls pass the same event
                // object.
                HistoryUiEvent.EnterSelectionMode enterEvent = HistoryUiEvent.EnterSelectionMode.INSTANCE;
                enterTarget.handleEvent(enterEvent);
                return Unit.INSTANCE;
            case 1:
                HistoryViewModel exitTarget = this.viewModel;
                HistoryUiEvent.ExitSelectionMode exitEvent = HistoryUiEvent.ExitSelectionMode.INSTANCE;
                exitTarget.handleEvent(exitEvent);
                return Unit.INSTANCE;
            default:
                HistoryViewModel fallbackTarget = this.viewModel;
                HistoryUiEvent.ExitSelectionMode fallbackEvent = HistoryUiEvent.ExitSelectionMode.INSTANCE;
                fallbackTarget.handleEvent(fallbackEvent);
                return Unit.INSTANCE;
        }
    }
}
