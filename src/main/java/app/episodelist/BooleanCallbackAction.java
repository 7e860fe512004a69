/*
 * A no-argument action that hands a fixed Boolean to the captured one-argument callback: type 0
 * sends TRUE and any other type sends FALSE. The callback's result is ignored and invoke returns
 * Unit in both cases.
 */
package app.episodelist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackAction implements Function0 {
    public final int type;
    public final Function1 callback;

    public BooleanCallbackAction(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
