/*
 * Close handler for the player's dialogs: each invoke hides one dialog through the
 * PlayerViewModel, then hides the activity's system bars and returns Unit.
 */
package app.ui.callbacks;

import android.app.Activity;

import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;
import com.quavario.tokuplay.ui.util.UtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerCloseAction implements Function0 {
    public final PlayerViewModel viewModel;
    /**
     * 0 closes settings, 1 speed, 2 audio and 3 subtitle; any other value, negative ones included,
     * closes the quality dialog.
     */
    public final int mode;

    public final Activity activity;

    public PlayerCloseAction(PlayerViewModel playerViewModel, Activity activity, int i) {
        this.mode = i;
        this.viewModel = playerViewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0 -> {
                this.viewModel.setSettingsDialogVisible(false);
                // Every branch ends with this same call after its view model update, so closing
                // any dialog leaves the system bars hidden.
                UtilsKt.setSystemBarsVisible(this.activity, false);
                return Unit.INSTANCE;
            }
            case 1 -> {
                this.viewModel.setSpeedDialogVisible(false);
                UtilsKt.setSystemBarsVisible(this.activity, false);
                return Unit.INSTANCE;
            }
            case 2 -> {
                this.viewModel.setAudioDialogVisible(false);
                UtilsKt.setSystemBarsVisible(this.activity, false);
                return Unit.INSTANCE;
            }
            case 3 -> {
                this.viewModel.setSubtitleDialogVisible(false);
                UtilsKt.setSystemBarsVisible(this.activity, false);
                return Unit.INSTANCE;
            }
            default -> {
                this.viewModel.setQualityDialogVisible(false);
                UtilsKt.setSystemBarsVisible(this.activity, false);
                return Unit.INSTANCE;
            }
        }
    }
}
