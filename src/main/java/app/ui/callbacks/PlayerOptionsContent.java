/*
 * Stores the arguments of one player options sheet, or of a selection dialog, so that invoking
 * this (Composer, Int) function renders it again. The first constructor takes kind from its caller
 * and fills one field layout: a label, the view model, a PlayerUiState snapshot and a back
 * callback. Kinds 0 to 7 pair up on four sheets: 0 and 7 for playback speed, 1 and 2 for quality,
 * 3 and 4 for subtitles, and 5 and 6 for audio. The second constructor fixes kind 8, which renders
 * SelectionDialog from a modifier, an option list, a selected index and two callbacks.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.component.DialogKt;
import com.quavario.tokuplay.ui.screen.player.PlayerOptionsKt;
import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerOptionsContent implements Function2 {
    /**
     * A String label for the sheets, or the Modifier for the dialog.
     */
    public final Object first;
    /**
     * The PlayerViewModel for the sheets, or the list of options the dialog shows.
     */
    public final Object second;
    /**
     * The PlayerUiState snapshot for the sheets, or the dialog's first one-argument callback.
     */
    public final Object third;
    /**
     * A no-argument back callback for the sheets, or the dialog's second one-argument callback; it
     * is typed as Function so that both fit.
     */
    public final Function callback;
    public final boolean enabled;
    /**
     * Caller flags for kinds 0 to 7, which invoke re-sends with the low bit set.
     */
    public final int changed;
    public final int kind;

    /**
     * Nothing checks i2, so a value of 8 or above reaches the dialog branch and fails its Modifier
     * cast on the String label.
     */
    public PlayerOptionsContent(String str, boolean z, PlayerViewModel viewModel, PlayerUiState uiState, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.first = str;
        this.second = viewModel;
        this.third = uiState;
        this.callback = function0;
        this.enabled = z;
        this.changed = i;
    }

    /**
     * Always produces kind 8, and stores the selected index in changed.
     */
    public PlayerOptionsContent(Modifier modifier, List list, int i, boolean z, Function1 function1, Function1 function12, int i2) {
        this.kind = 8;
        this.first = modifier;
        this.second = list;
        this.third = function1;
        this.callback = function12;
        this.changed = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) this.first;
                PlayerViewModel viewModel = (PlayerViewModel) this.second;
                PlayerUiState uiState = (PlayerUiState) this.third;
                Function0 onBack = (Function0) this.callback;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // For example, stored flags 6 become 7 before updateChangedFlags adjusts them.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerOptionsKt.PlaybackSpeedOptions(str, this.enabled, viewModel, uiState, onBack, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Kinds 1 and 2 both render QualityOptions with the same arguments.
            case 1:
                String str2 = (String) this.first;
                PlayerViewModel viewModel2 = (PlayerViewModel) this.second;
                PlayerUiState uiState2 = (PlayerUiState) this.third;
                Function0 onBack2 = (Function0) this.callback;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerOptionsKt.QualityOptions(str2, this.enabled, viewModel2, uiState2, onBack2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) this.first;
                PlayerViewModel viewModel3 = (PlayerViewModel) this.second;
                PlayerUiState uiState3 = (PlayerUiState) this.third;
                Function0 onBack3 = (Function0) this.callback;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerOptionsKt.QualityOptions(str3, this.enabled, viewModel3, uiState3, onBack3, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            // Kinds 3 and 4 both render SubtitleOptions.
            case 3:
                String str4 = (String) this.first;
                PlayerViewModel viewModel4 = (PlayerViewModel) this.second;
                PlayerUiState uiState4 = (PlayerUiState) this.third;
                Function0 onBack4 = (Function0) this.callback;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerOptionsKt.SubtitleOptions(str4, this.enabled, viewModel4, uiState4, onBack4, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                String str5 = (String) this.first;
                PlayerViewModel viewModel5 = (PlayerViewModel) this.second;
                PlayerUiState uiState5 = (PlayerUiState) this.third;
                Function0 onBack5 = (Function0) this.callback;
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerOptionsKt.SubtitleOptions(str5, this.enabled, viewModel5, uiState5, onBack5, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            // Kinds 5 and 6 both render AudioOptions.
            case 5:
                String str6 = (String) this.first;
                PlayerViewModel viewModel6 = (PlayerViewModel) this.second;
                PlayerUiState uiState6 = (PlayerUiState) this.third;
                Function0 onBack6 = (Function0) this.callback;
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerOptionsKt.AudioOptions(str6, this.enabled, viewModel6, uiState6, onBack6, composer6, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                String str7 = (String) this.first;
                PlayerViewModel viewModel7 = (PlayerViewModel) this.second;
                PlayerUiState uiState7 = (PlayerUiState) this.third;
                Function0 onBack7 = (Function0) this.callback;
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerOptionsKt.AudioOptions(str7, this.enabled, viewModel7, uiState7, onBack7, composer7, updateChangedFlags7);
                return Unit.INSTANCE;
            // Kind 7 repeats kind 0 and renders PlaybackSpeedOptions.
            case 7:
                String str8 = (String) this.first;
                PlayerViewModel viewModel8 = (PlayerViewModel) this.second;
                PlayerUiState uiState8 = (PlayerUiState) this.third;
                Function0 onBack8 = (Function0) this.callback;
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerOptionsKt.PlaybackSpeedOptions(str8, this.enabled, viewModel8, uiState8, onBack8, composer8, updateChangedFlags8);
                return Unit.INSTANCE;
            default:
                // In this kind the int field holds the selected index passed to the dialog
                Modifier modifier = (Modifier) this.first;
                List options = (List) this.second;
                Function1 onSelectIndex = (Function1) this.third;
                Function1 onCancel = (Function1) this.callback;
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                // A fixed flag value replaces the caller's, since this kind stores no flags.
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(24577);
                // SelectionDialog gets the modifier, the options, the selected index and the
                // enabled flag, then third and callback in that order.
                DialogKt.SelectionDialog(modifier, options, this.changed, this.enabled, onSelectIndex, onCancel, composer9, updateChangedFlags9);
                return Unit.INSTANCE;
        }
    }
}
