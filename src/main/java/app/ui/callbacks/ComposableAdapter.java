/*
 * Composable callback that holds the arguments for one of two calls, chosen by which constructor
 * built it. The first constructor sets mode 0 and later calls PlayerOptionsKt.d, and the second
 * sets mode 1 and later calls FlowLayoutKt.a. The generic Object and Function fields keep each
 * argument in the slot its constructor gave it, and invoke casts them back in the matching order.
 * The Int argument of invoke is unboxed but ignored.
 */
package app.ui.callbacks;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.quavario.tokuplay.ui.screen.player.PlayerOptionsKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableAdapter implements Function2 {
    public final int mode;
    /**
     * The type of each field depends on mode, so each field is read only by the branch that
     * matches the constructor which filled it.
     */
    public final Object first, second, third, fourth;
    public final int count;
    public final int flags, changed;
    public final Function content;

    /**
     * In this mode, flags receives the changed mask and changed receives the default mask.
     */
    public ComposableAdapter(String text, int index, List<String> items, Function1<? super String, Unit> onItem,
                            Function0<Unit> firstAction, Function0<Unit> secondAction, int changedFlags, int defaultFlags) {
        mode = 0;
        first = text;
        count = index;
        second = items;
        third = onItem;
        fourth = firstAction;
        content = secondAction;
        flags = changedFlags;
        changed = defaultFlags;
    }

    public ComposableAdapter(Modifier modifier, Arrangement.Horizontal horizontal,
                             Arrangement.Vertical vertical, Alignment.Vertical alignment, int itemCount, int flagBits,
                             ComposableLambdaImpl composableLambdaImpl, int changedBits) {
        mode = 1;
        first = modifier;
        second = horizontal;
        third = vertical;
        fourth = alignment;
        count = itemCount;
        flags = flagBits;
        content = composableLambdaImpl;
        changed = changedBits;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch(mode) {
            case 1: {
                Composer p = (Composer) p0;
                ((Number) p1).intValue();
                // Here flags goes through unaltered as a layout argument, and only changed gets
                // bit 0 set.
                FlowLayoutKt.a((Modifier)first, (Arrangement.Horizontal)second, (Arrangement.Vertical)third, (Alignment.Vertical)fourth, count, flags, (ComposableLambdaImpl)content, p, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer p = (Composer) p0;
                ((Number) p1).intValue();
                // Mode 0 sets bit 0 on flags, which holds the changed mask here, and passes
                // changed, which holds the default mask, unaltered as the last argument.
                PlayerOptionsKt.d((String) first, count, (List<String>) second, (Function1) third,
                        (Function0) fourth, (Function0) content, p,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), changed);
                return Unit.INSTANCE;
            }
        }
    }
}
