/*
 * Runs player-screen actions that depend on a PlayerUiState captured when the action was built.
 * The actions are opening the quality, subtitle or audio sheet once playback is initialized,
 * starting or toggling playback, and passing the captured position, clamped, to the ExoPlayer.
 * Every branch reads the snapshot. Only the play branch writes uiStateFlow, through a
 * compareAndSet retry loop, and the position branch also reads the live duration from it.
 */
package app.ui.callbacks;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerSeekAction implements Function0 {
    public final PlayerViewModel viewModel;
    /**
     * A snapshot from construction time, which can be older than the value in uiStateFlow when
     * invoke runs.
     */
    public final PlayerUiState uiState;
    public final int kind;

    public PlayerSeekAction(PlayerViewModel playerViewModel, PlayerUiState playerUiState, int i) {
        this.kind = i;
        this.viewModel = playerViewModel;
        this.uiState = playerUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlayerViewModel playerViewModel = this.viewModel;
                playerViewModel.showControls(true);
                // Checks the snapshot, so the sheet stays closed if the state was not yet
                // initialized when this action was created, even if it is by now; the controls are
                // still shown.
                if (this.uiState.isInitialized) {
                    playerViewModel.setQualityOptionsVisible(true);
                }
                return Unit.INSTANCE;
            case 1:
                PlayerViewModel playerViewModel2 = this.viewModel;
                playerViewModel2.showControls(true);
                if (this.uiState.isInitialized) {
                    playerViewModel2.setSubtitleOptionsVisible(true);
                }
                return Unit.INSTANCE;
            case 2:
                PlayerViewModel playerViewModel3 = this.viewModel;
                playerViewModel3.showControls(true);
                // Playback has ended: restart from the beginning instead of toggling
                if (this.uiState.state == 4) {
                    // Before touching the player, sets one boolean in the state to true through
                    // the same read, copy and compareAndSet retry loop used elsewhere.
                    MutableStateFlow mutableStateFlow = playerViewModel3.uiStateFlow;
                    Object value;
                    do {
                        value = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(value,
                            PlayerUiState.copy$default((PlayerUiState) value, null, null, null, null, 0, false, false, false,
                            false, false, null, null, 0, 0L, 0L, 0.0F, 0, 0, 0L, 0L, 0L, 0L, null, 0, null, 0, 0.0F,
                            0, null, null, null, false, false, false, false, false, false, false, false, false,
                            false, true, false, false, false, false, false, false, false, false, false, false, 0, 0,
                            0, 0, false, -1, 1073740799)));
                    // getPlayer may return null, and each call is checked on its own, so either
                    // player call is skipped when no player exists.
                    ExoPlayer exoPlayer = playerViewModel3.getPlayer();
                    if (exoPlayer != null) {
                        ((BasePlayer) exoPlayer).L(5, 0L);
                    }
                    Player player = playerViewModel3.getPlayer();
                    if (player != null) {
                        player.k(true);
                    }
                } else {
                    // Any other state defers to togglePlayPause.
                    playerViewModel3.togglePlayPause();
                }
                return Unit.INSTANCE;
            case 3:
                PlayerViewModel playerViewModel4 = this.viewModel;
                playerViewModel4.showControls(true);
                if (this.uiState.isInitialized) {
                    playerViewModel4.setAudioOptionsVisible(true);
                }
                return Unit.INSTANCE;
            default:
                // The position comes from the snapshot, but the upper bound comes from the live
                // state: with position 90000 and duration 60000, the value sent is 60000, and a
                // negative position becomes 0.
                long position = this.uiState.position;
                PlayerViewModel playerViewModel5 = this.viewModel;
                // coerceIn throws IllegalArgumentException if the live duration is below 0, so the
                // duration must be non-negative whenever a player exists.
                ExoPlayer exoPlayer2 = playerViewModel5.getPlayer();
                if (exoPlayer2 != null) {
                    ((BasePlayer) exoPlayer2).L(5, RangesKt.coerceIn(position, 0L, ((PlayerUiState) playerViewModel5.uiStateFlow.getValue()).duration));
                }
                return Unit.INSTANCE;
        }
    }
}
