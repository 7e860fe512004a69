/*
 * Combines two Kotlin one-argument functions into one: invoking it feeds the same argument to f
 * and then to g, discards both results and returns Unit.
 */
package app.compose.chain;

import androidx.compose.runtime.snapshots.SnapshotKt;

import config.JsonConfigBlock;

public final class ChainedFunction1 implements kotlin.jvm.functions.Function1 {

    public final kotlin.jvm.functions.Function1 f;
    public final kotlin.jvm.functions.Function1 g;
    public final int mode;

    public ChainedFunction1(kotlin.jvm.functions.Function1 f, kotlin.jvm.functions.Function1 g, int i) {
        this.mode = i;
        this.f = f;
        this.g = g;
    }

    // Passes the value to f, then to g.
    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        JsonConfigBlock block = SnapshotKt.a;
        kotlin.jvm.functions.Function1 second = this.g;
        kotlin.jvm.functions.Function1 first = this.f;
        // Both branches run the same steps, so the mode value does not change the outcome; f
        // always runs before g, and if f throws, g is not reached.
        switch (i) {
            case 0:
                first.invoke(obj);
                second.invoke(obj);
                return kotlin.Unit.INSTANCE;
            default:
                first.invoke(obj);
                second.invoke(obj);
                return kotlin.Unit.INSTANCE;
        }
    }
}
