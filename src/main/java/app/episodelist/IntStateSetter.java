/*
 * A one-argument callback that unboxes an Integer and passes it to i on the captured state, cast
 * to SnapshotMutableIntStateImpl, returning Unit. The cast assumes the MutableIntState given at
 * construction is that implementation; otherwise it throws ClassCastException.
 */
package app.episodelist;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import com.quavario.tokuplay.ui.component.DialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetter implements Function1 {
    public final int type;
    public final MutableIntState state;

    public IntStateSetter(MutableIntState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object valueArg) {
        MutableIntState state = this.state;
        int type = this.type;
        // A null argument throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException.
        int value = (Integer) valueArg;
        // Both type values end in the same call; type 0 also reads
        // DialogKt.defaultHorizontalSpacing first.
        switch (type) {
            case 0:
                float spacing = DialogKt.defaultHorizontalSpacing;
                ((SnapshotMutableIntStateImpl) state).i(value);
                return Unit.INSTANCE;
            default:
                ((SnapshotMutableIntStateImpl) state).i(value);
                return Unit.INSTANCE;
        }
    }
}
