/*
 * Holds the arguments of one BottomSheet call, including shape, elevation, container color, sheet
 * state, dismiss action and content lambda, and replays it when invoked with a Composer and a
 * boxed changed value. Each invoke refreshes the stored changed flags with the lowest bit set,
 * passes defaultFlags as stored, and returns Unit.
 */
package app.episodelist;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.quavario.tokuplay.ui.component.SheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetLambda implements Function2 {
    public final Modifier modifier;
    public final boolean showDragHandle;
    public final Shape shape;
    public final float tonalElevation;
    public final long containerColor;
    /**
     * The same SheetState object is passed on every invoke, so its state is shared with the
     * creator of this instance.
     */
    public final SheetState sheetState;
    /**
     * Forwarded to BottomSheet without being called here.
     */
    public final Function0 onDismiss;
    public final ComposableLambdaImpl content;
    /**
     * Both flag words are fixed at construction. Only changedFlags is refreshed before the call;
     * defaultFlags goes through unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public SheetLambda(Modifier modifier, boolean showDragHandle, Shape shape, float tonalElevation, long containerColor, SheetState sheetState, Function0 onDismiss, ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.showDragHandle = showDragHandle;
        this.shape = shape;
        this.tonalElevation = tonalElevation;
        this.containerColor = containerColor;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        // Throws NullPointerException if changedArg is null; the incoming value is otherwise
        // ignored.
        changed.getClass();
        // The OR sets the lowest bit first, so a stored 6 is refreshed from 7 and a stored 1 from
        // 1.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SheetKt.BottomSheet(this.modifier, this.showDragHandle, this.shape, this.tonalElevation, this.containerColor, this.sheetState, this.onDismiss, this.content, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
