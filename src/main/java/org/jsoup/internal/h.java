/*
 * Passes two StringUtil.StringJoiner values to StringUtil.a and returns its result, fitting a
 * BinaryOperator slot. andThen maps that result through a further Function via the desugared
 * default.
 */
package org.jsoup.internal;

import j$.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class h implements BinaryOperator {

    @Override
    public final Object apply(Object obj, Object obj2) {
        return StringUtil.a((org.jsoup.internal.StringUtil.StringJoiner) obj, (org.jsoup.internal.StringUtil.StringJoiner) obj2);
    }

    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }
}
