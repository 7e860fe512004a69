/*
 * Packs the player screen's no-argument button actions into one Function0, where kind is fixed at
 * construction and picks the action run against the shared PlayerViewModel. Several kinds first
 * make the controls visible and then open or close an options sheet, toggle playback, or flip one
 * boolean in the view model's uiStateFlow. Each flip uses a read, copy and compareAndSet loop, so
 * a concurrent update to the flow is not lost. Kinds 3 and 4 behave alike, as do kind 8 and every
 * kind not listed.
 */
package app.ui.callbacks;

import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerActions implements Function0 {
    public final PlayerViewModel viewModel;
    /**
     * Chooses the branch in invoke; every value above 7 toggles play and pause.
     */
    public final int kind;

    public PlayerActions(PlayerViewModel playerViewModel, int i) {
        this.kind = i;
        this.viewModel = playerViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlayerViewModel playerViewModel = this.viewModel;
                playerViewModel.showControls(true);
                MutableStateFlow mutableStateFlow = playerViewModel.uiStateFlow;
                Object value;
                PlayerUiState state;
                // Retry until the toggled state is stored atomically
                do {
                    // Each pass rereads the current value, so if compareAndSet fails because
                    // another writer changed the flow, the negation is recomputed from the newer
                    // state. For example, locked false becomes true, and a second press turns it
                    // back to false.
                    value = mutableStateFlow.getValue();
                    state = (PlayerUiState) value;
                } while (!mutableStateFlow.compareAndSet(value,
                        PlayerUiState.copy$default(state, null, null, null, null, 0, false, false, false, false, false, null,
                        null, 0, 0L, 0L, 0.0F, 0, 0, 0L, 0L, 0L, 0L, null, 0, null, 0, 0.0F, 0, null, null, null,
                        false, !state.areControlsLocked, false, false, false, false, false, false, false, false, false, false,
                        false, false, false, false, false, false, false, false, false, 0, 0, 0, 0, false, -1,
                        1073741822)));
                return Unit.INSTANCE;
            case 1:
                PlayerViewModel playerViewModel2 = this.viewModel;
                playerViewModel2.showControls(true);
                playerViewModel2.setSpeedOptionsVisible(true);
                return Unit.INSTANCE;
            case 2:
                PlayerViewModel playerViewModel3 = this.viewModel;
                playerViewModel3.showControls(true);
                playerViewModel3.setSleepTimerOptionsVisible(true);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.dismissOptions();
                return Unit.INSTANCE;
            case 4:
                this.viewModel.dismissOptions();
                return Unit.INSTANCE;
            case 5:
                PlayerViewModel playerViewModel4 = this.viewModel;
                // Unlike kinds 1 and 2, this opens the more-options sheet before calling
                // showControls.
                playerViewModel4.setMoreOptionsVisible(true);
                playerViewModel4.showControls(true);
                return Unit.INSTANCE;
            case 6:
                // Closes only the more-options sheet and leaves control visibility alone.
                this.viewModel.setMoreOptionsVisible(false);
                return Unit.INSTANCE;
            case 7:
                PlayerViewModel playerViewModel5 = this.viewModel;
                playerViewModel5.showControls(true);
                MutableStateFlow mutableStateFlow2 = playerViewModel5.uiStateFlow;
                Object value2;
                PlayerUiState state2;
                do {
                    // Uses the same retry pattern as kind 0, here negating isTimeLeftMode as read
                    // fresh on each attempt: true becomes false, and false becomes true.
                    value2 = mutableStateFlow2.getValue();
                    state2 = (PlayerUiState) value2;
                } while (!mutableStateFlow2.compareAndSet(value2,
                        PlayerUiState.copy$default(state2, null, null, null, null, 0, false, false, false, false, false, null,
                        null, 0, 0L, 0L, 0.0F, 0, 0, 0L, 0L, 0L, 0L, null, 0, null, 0, 0.0F, 0, null, null, null,
                        false, false, false, false, false, false, false, false, false, false, false, false, false,
                        false, false, false, false, false, !state2.isTimeLeftMode, false, false, 0, 0, 0, 0, false, -1,
                        1073610751)));
                return Unit.INSTANCE;
            case 8:
                this.viewModel.togglePlayPause();
                return Unit.INSTANCE;
            // Any kind not matched above, like 8, toggles play and pause.
            default:
                this.viewModel.togglePlayPause();
                return Unit.INSTANCE;
        }
    }
}
