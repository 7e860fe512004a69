/*
 * Holds every argument of a PlayerGesture call so the call can be made again with whatever
 * Composer it is handed. On invoke, the incoming Integer is only cast and null-checked; the stored
 * flags, with bit 0 set, go through updateChangedFlags instead.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.player.GestureState;
import com.quavario.tokuplay.ui.screen.player.PlayerGestureKt;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerGestureLambda implements Function2 {

    public final Modifier modifier;

    public final Context context;

    public final long position;

    public final boolean locked;

    public final MutableInteractionSource leftInteractionSource;

    public final MutableInteractionSource rightInteractionSource;

    public final PlayerViewModel viewModel;

    public final GestureState gestureState;

    public final ComposableLambdaImpl content;

    /**
     * These are the flags captured when the lambda was built; each invoke reuses them rather than
     * the flags its caller supplies.
     */
    public final int changedFlags;

    public PlayerGestureLambda(Modifier modifier, Context context, long j, boolean z, MutableInteractionSource mutableInteractionSource, MutableInteractionSource mutableInteractionSource2, PlayerViewModel playerViewModel, GestureState gestureState, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.modifier = modifier;
        this.context = context;
        this.position = j;
        this.locked = z;
        this.leftInteractionSource = mutableInteractionSource;
        this.rightInteractionSource = mutableInteractionSource2;
        this.viewModel = playerViewModel;
        this.gestureState = gestureState;
        this.content = composableLambdaImpl;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing in 1 forces the low bit on before updateChangedFlags: stored flags of 6 become 7,
        // and 7 stays 7.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // The stored arguments go in the same order the constructor took them, with the Composer
        // and flags last.
        PlayerGestureKt.PlayerGesture(this.modifier, context, position, locked, leftInteractionSource, rightInteractionSource, viewModel, gestureState, content, composer, updatedFlags);
        return Unit.INSTANCE;

    }
}
