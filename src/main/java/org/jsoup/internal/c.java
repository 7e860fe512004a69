/*
 * Captures a char array with an offset and length, together with a BaseAppendable, and forwards
 * them to BaseAppendable.b only when append runs, so the write happens later and may throw
 * IOException.
 */
package org.jsoup.internal;

import java.io.IOException;

public final class c implements org.jsoup.internal.QuietAppendable.BaseAppendable.Action {

    public final org.jsoup.internal.QuietAppendable.BaseAppendable a;
    public final int c;
    public final int d;
    public final char[] b;

    public c(QuietAppendable.BaseAppendable baseAppendable, char[] cArr, int offset, int length) {
        this.a = baseAppendable;
        // Stores the array reference itself, so changes made to the array before append runs are
        // seen by that call.
        this.b = cArr;
        this.c = offset;
        this.d = length;
    }

    @Override
    public final void append() throws IOException {
        int offset = this.c;
        int length = this.d;
        org.jsoup.internal.QuietAppendable.BaseAppendable.b(this.a, this.b, offset, length);
    }
}
