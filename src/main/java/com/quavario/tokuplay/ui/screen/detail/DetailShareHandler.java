/*
 * No-argument callback that launches the onClickShare coroutine, built from the activity, context
 * and share state, in the screen's coroutine scope.
 */
package com.quavario.tokuplay.ui.screen.detail;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class DetailShareHandler implements Function0 {
    public final CoroutineScope scope;
    public final Activity activity;
    public final Context context;
    public final MutableState shareState;

    public DetailShareHandler(CoroutineScope coroutineScope, Activity activity, Context context, MutableState mutableState) {
        this.scope = coroutineScope;
        this.activity = activity;
        this.context = context;
        this.shareState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Default start schedules the coroutine at once, and invoke returns Unit without waiting,
        // so repeated taps each launch their own coroutine.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailKtKt$Detail$onClickShare$1$1$1(this.activity, this.context, this.shareState, null));
        return Unit.INSTANCE;
    }
}
