/*
 * Thread-local whose starting value depends on a: 0 takes SoftPool.a(), 1 takes Entities.a(), and
 * other values give a new empty WeakHashMap. initialValue runs on a thread's first get, so each
 * thread gets its own instance.
 */
package org.jsoup.internal;

import java.util.WeakHashMap;
import java.util.function.Supplier;

import org.jsoup.nodes.Entities;

public final class f_2 extends ThreadLocal {

    public final Supplier b;
    // Selects which initial value is built.
    public final int a;

    public f_2(Supplier supplier, int i) {
        this.a = i;
        this.b = supplier;
    }

    @Override
    public final Object initialValue() {
        int i = this.a;
        switch (i) {
            case 0:
                return SoftPool.a();
            case 1:
                return Entities.a();
            default:
                return new WeakHashMap();
        }
    }
}
