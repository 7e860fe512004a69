/*
 * Defers appending one character: the action holds a BaseAppendable and a char and, when append
 * runs, passes both to BaseAppendable.c, letting any IOException propagate.
 */
package org.jsoup.internal;

import java.io.IOException;

public final class b_2 implements org.jsoup.internal.QuietAppendable.BaseAppendable.Action {

    public final org.jsoup.internal.QuietAppendable.BaseAppendable a;
    public final char b;

    public b_2(QuietAppendable.BaseAppendable baseAppendable, char c) {
        this.a = baseAppendable;
        this.b = c;
    }

    @Override
    public final void append() throws IOException {
        org.jsoup.internal.QuietAppendable.BaseAppendable.c(this.a, this.b);
    }
}
