/*
 * One Function1 class serving four Int callbacks, chosen by kind. Kind 0 launches the view model's
 * load in its scope, while kinds 1 and 2 pass true and the index to onServerSelect or
 * onStreamSelect. Each of those three then calls showSystemUi with false on the activity, if one
 * was given. The two-argument constructor sets kind 3, which reaches the default branch and
 * switches server, passing false, only when the index differs from the state's server id.
 */
package com.quavario.tokuplay.ui.screen.player;

import android.app.Activity;

import androidx.lifecycle.ViewModelKt;

import com.quavario.tokuplay.ui.util.UtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerSelectionHandler implements Function1 {
    public final int kind;
    /**
     * An Activity for kinds 0 to 2 and a PlayerUiState for the default branch; each cast in invoke
     * relies on kind matching what was stored.
     */
    public final Object target;
    public final PlayerViewModel viewModel;

    public PlayerSelectionHandler(PlayerUiState playerUiState, PlayerViewModel playerViewModel) {
        this.kind = 3;
        this.target = playerUiState;
        this.viewModel = playerViewModel;
    }

    /**
     * Callers must pass 0, 1 or 2: any other value reaches the default branch, whose cast of the
     * stored Activity to PlayerUiState throws.
     */
    public PlayerSelectionHandler(PlayerViewModel playerViewModel, Activity activity, int i) {
        this.kind = i;
        this.viewModel = playerViewModel;
        this.target = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.target;
                ((Integer) obj).getClass();
                PlayerViewModel playerViewModel = this.viewModel;
                // Kind 0 uses the Integer only for a type check and starts load in viewModelScope,
                // so the load is cancelled with the view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(playerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PlayerViewModelLoadKt.load(playerViewModel, continuation));
                // A null activity is accepted; then only the load starts.
                if (activity != null) {
                    UtilsKt.showSystemUi(activity, false);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Activity activity = (Activity) this.target;
                // Unboxing a null argument throws before any selection is made.
                int intValue = (Integer) obj;
                PlayerViewModel playerViewModel = this.viewModel;
                SelectServerKt.onServerSelect(playerViewModel, true, intValue);
                if (activity != null) {
                    UtilsKt.showSystemUi(activity, false);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Activity activity = (Activity) this.target;
                int intValue = (Integer) obj;
                PlayerViewModel playerViewModel = this.viewModel;
                SelectStreamKt.onStreamSelect(playerViewModel, true, intValue);
                if (activity != null) {
                    UtilsKt.showSystemUi(activity, false);
                }
                return Unit.INSTANCE;
            }
            default: {
                PlayerUiState playerUiState = (PlayerUiState) this.target;
                int intValue = (Integer) obj;
                // Choosing the server already in use does nothing: with server id 2, an index of 2
                // is ignored and 3 switches. The id is read from the state captured at
                // construction.
                if (playerUiState.getServerId() != intValue) {
                    PlayerViewModel playerViewModel = this.viewModel;
                    // Passes false where kinds 1 and 2 pass true, and this branch never calls
                    // showSystemUi.
                    SelectServerKt.onServerSelect(playerViewModel, false, intValue);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
