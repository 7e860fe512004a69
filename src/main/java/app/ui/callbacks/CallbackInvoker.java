/*
 * Binds an int and a one-argument callback into a no-argument function that, on each invoke, hands
 * the int to the callback and returns Unit; the mode only changes how the int is boxed.
 */
package app.ui.callbacks;

import com.quavario.tokuplay.ui.component.DialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final int value;

    /**
     * Arguments come in the order value, mode, callback, which differs from the order of the
     * fields.
     */
    public CallbackInvoker(int i, int i2, Function1 function1) {
        this.mode = i2;
        this.callback = function1;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        int i2 = this.value;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                function1.invoke(Integer.valueOf(i2));
                return Unit.INSTANCE;
            case 1:
                // Mode 1 turns the int into a flag: 1 gives true, and any other value, such as 0
                // or 2, gives false.
                function1.invoke(Boolean.valueOf(i2 == 1));
                return Unit.INSTANCE;
            case 2:
                float f = DialogKt.defaultHorizontalSpacing;
                function1.invoke(Integer.valueOf(i2));
                return Unit.INSTANCE;
            case 3:
                function1.invoke(Integer.valueOf(i2));
                return Unit.INSTANCE;
            case 4:
                function1.invoke(Integer.valueOf(i2));
                return Unit.INSTANCE;
            default:
                function1.invoke(Integer.valueOf(i2));
                return Unit.INSTANCE;
        }
    }
}
