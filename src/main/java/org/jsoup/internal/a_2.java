/*
 * Acts as one of five Function bodies chosen by a: values 0 to 3 forward to helpers in Functions,
 * and any other value finishes a StringJoiner by calling complete. andThen and compose chain
 * through the desugared defaults.
 */
package org.jsoup.internal;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class a_2 implements java.util.function.Function {

    // Selects which function body runs.
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.a;
        switch (i) {
            case 0:
                return Functions.a(obj);
            case 1:
                return Functions.c(obj);
            case 2:
                return Functions.d(obj);
            case 3:
                return Functions.b(obj);
            default:
                // In this branch the input must be a StringUtil.StringJoiner, and complete's
                // result is returned as is.
                return ((StringUtil.StringJoiner) obj).complete();
        }
    }

    @Override
    public Function andThen(Function function) {
        int i = this.a;
        return Function$_CC.$default$andThen(this, function);
    }

    public Function compose(Function function) {
        int i = this.a;
        return Function$_CC.$default$compose(this, function);
    }
}
