/*
 * Callback taking no argument that, unless the stored home state reports loading, starts a
 * coroutine in the stored scope carrying the context and that state. It returns Unit either way,
 * so a caller cannot tell whether work was started.
 */
package com.quavario.tokuplay.ui.screen.home;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class HomeContentLaunchAction implements Function0 {
    public final Context context;
    public final CoroutineScope scope;
    public final HomeUiState uiState;

    public HomeContentLaunchAction(HomeUiState homeUiState, CoroutineScope coroutineScope, Context context) {
        this.uiState = homeUiState;
        this.scope = coroutineScope;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        HomeUiState homeUiState = this.uiState;
        CoroutineScope coroutineScope = this.scope;
        Context context = this.context;
        // The loading check reads the state object captured at construction, so each invocation
        // made during a load starts nothing.
        if (!homeUiState.isLoading()) {
            // CoroutineStart.DEFAULT schedules the coroutine at once in the scope, and
            // EmptyCoroutineContext adds nothing to the scope's context.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeKtKt$HomeContent$4$1$1$1$1(context, homeUiState, null));
        }
        return Unit.INSTANCE;
    }
}
