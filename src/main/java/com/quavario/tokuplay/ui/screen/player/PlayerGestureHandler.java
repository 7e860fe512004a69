/*
 * Handles a press on the player surface. A press passes only if the controls are unlocked, no seek
 * gesture is active and the player is initialized; the position is then compared with fifths of
 * the value in the upper 32 bits of node.P. The left band seeks back and the right band seeks
 * forward; each of these sets the seek gesture flag and passes a press to that side's interaction
 * source through BuildersKt.c. Every press that passes then calls handleTapGesture and passes a
 * final object built from both sources and the state.
 */
package com.quavario.tokuplay.ui.screen.player;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class PlayerGestureHandler implements Function1 {
    public final MutableInteractionSource rewindInteraction;
    public final MutableInteractionSource forwardInteraction;
    public final MutableState uiState;
    public final MutableState seekGestureActive;
    public final PlayerViewModel viewModel;
    public final CoroutineScope scope;
    public final PointerInputScope pointerInputScope;

    public PlayerGestureHandler(PointerInputScope pointerInputScope, PlayerViewModel playerViewModel, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableInteractionSource mutableInteractionSource, MutableInteractionSource mutableInteractionSource2) {
        this.pointerInputScope = pointerInputScope;
        this.viewModel = playerViewModel;
        this.scope = coroutineScope;
        this.uiState = mutableState;
        this.seekGestureActive = mutableState2;
        this.rewindInteraction = mutableInteractionSource;
        this.forwardInteraction = mutableInteractionSource2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The packed long from the Offset argument; only its upper 32 bits are used below.
        long j = ((Offset) obj).a;
        MutableState mutableState = this.uiState;
        // Three early exits in order: locked controls, a seek gesture already active, an
        // uninitialized player; any one returns before any seek, press or tap handling.
        if (((PlayerUiState) mutableState.getValue()).areControlsLocked) {
            return Unit.INSTANCE;
        }
        MutableState mutableState2 = this.seekGestureActive;
        // The seek branches below set this flag, so further presses are dropped until it is set
        // back to false.
        if (((Boolean) mutableState2.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        if (!((PlayerUiState) mutableState.getValue()).isInitialized) {
            return Unit.INSTANCE;
        }
        // The cast requires the scope passed in to be this node type; any other PointerInputScope
        // throws ClassCastException here.
        SuspendingPointerInputModifierNodeImpl node = (SuspendingPointerInputModifierNodeImpl) this.pointerInputScope;
        // These 32 bits are reinterpreted as a float for every comparison below.
        int xBits = (int) (j >> 32);
        // A press in the right part is shifted left by that part's offset before it is shown
        float pressX = Float.intBitsToFloat(xBits) > (int) (node.P >> 32) * 3 / 5
                ? Float.intBitsToFloat(xBits) - (int) (node.P >> 32) * 0.6F
                : Float.intBitsToFloat(xBits);
        PressInteraction.Press press = new PressInteraction.Press(Offset.a(pressX, 0.0F, 2, j));
        float intBitsToFloat = Float.intBitsToFloat(xBits);
        // Integer division happens before widening to float. With 1001 in node.P's upper half,
        // 2002 / 5 gives 400 here and 3003 / 5 gives 600 for the right test, while the shift above
        // subtracts 600.6.
        float leftBound = (int) (node.P >> 32) * 2 / 5;
        MutableInteractionSource mutableInteractionSource = this.forwardInteraction;
        MutableInteractionSource mutableInteractionSource2 = this.rewindInteraction;
        PlayerViewModel playerViewModel = this.viewModel;
        CoroutineScope coroutineScope = this.scope;
        // The left two fifths seek backwards, the right two fifths seek forwards
        if (intBitsToFloat < leftBound) {
            // A rewind right after forward seeking resets the amount first; a rewind after a
            // rewind leaves it as it is.
            if (((PlayerUiState) mutableState.getValue()).isSeekingForwards) {
                playerViewModel.resetSeekAmount();
            }
            playerViewModel.seek(false);
            // Sets the flag that the second early exit checks.
            mutableState2.setValue(Boolean.TRUE);
            BuildersKt.c(coroutineScope, null, new PlayerGestureKt$PlayerGesture$3$1$1$1(mutableInteractionSource2, press, null), 3);
        } else if (Float.intBitsToFloat(xBits) > (int) (node.P >> 32) * 3 / 5) {
            // Resets only when the previous direction was backwards, so repeated forward seeks
            // keep the amount.
            if (!((PlayerUiState) mutableState.getValue()).isSeekingForwards) {
                playerViewModel.resetSeekAmount();
            }
            playerViewModel.seek(true);
            mutableState2.setValue(Boolean.TRUE);
            BuildersKt.c(coroutineScope, null, new PlayerGestureKt$PlayerGesture$3$1$1$2(mutableInteractionSource, press, null), 3);
        }
        // Also reached from the middle band, so every press that passes the exits gets tap
        // handling, with or without a seek.
        playerViewModel.handleTapGesture();
        // This last object gets both sources and the whole state holder, while each side branch
        // above passes only its own source.
        BuildersKt.c(coroutineScope, null, new PlayerGestureKt$PlayerGesture$3$1$1$3(mutableInteractionSource, press, mutableInteractionSource2, mutableState, null), 3);
        return Unit.INSTANCE;
    }
}
