/*
 * Callback taking no argument that, on each invocation, passes its scope, null, a new
 * MoreKt$More$4$1$1$1$4$1$1 built from the stored context and text, and 3 to BuildersKt.c, then
 * returns Unit.
 */
package com.quavario.tokuplay.ui.screen.more;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class MoreLaunchAction implements Function0 {
    public final Context context;
    public final CoroutineScope scope;
    public final String text;

    public MoreLaunchAction(CoroutineScope coroutineScope, Context context, String str) {
        this.scope = coroutineScope;
        this.context = context;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        CoroutineScope coroutineScope = this.scope;
        // There is no guard here, so every invocation makes a fresh call with a new object, even
        // when invocations repeat quickly.
        BuildersKt.c(coroutineScope, null, new MoreKt$More$4$1$1$1$4$1$1(context, this.text, null), 3);
        return Unit.INSTANCE;
    }
}
