/*
 * Accumulator step for collecting CharSequences: each call adds the second argument to the
 * StringUtil.StringJoiner passed first. andThen chains another BiConsumer through the desugared
 * default.
 */
package org.jsoup.internal;

import j$.util.function.BiConsumer$_CC;

import java.util.function.BiConsumer;

public final class g implements java.util.function.BiConsumer {

    @Override
    public final void accept(Object obj, Object obj2) {
        ((org.jsoup.internal.StringUtil.StringJoiner) obj).add((java.lang.CharSequence) obj2);
    }

    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
