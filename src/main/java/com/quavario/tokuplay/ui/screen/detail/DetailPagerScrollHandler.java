/*
 * Callback for one pager page. On each invoke it passes a new coroutine object, holding the pager
 * state and the page fixed at construction, to BuildersKt.c on the screen scope.
 */
package com.quavario.tokuplay.ui.screen.detail;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class DetailPagerScrollHandler implements Function0 {
    public final CoroutineScope scope;
    public final PagerState pagerState;
    public final int page;

    /**
     * The page is fixed here, so each target page needs its own instance.
     */
    public DetailPagerScrollHandler(int i, PagerState pagerState, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.page = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BuildersKt.c(this.scope, null, new DetailNormalKt$DetailNormal$2$1$3$1$2$1$1$1$1(this.pagerState, this.page, null), 3);
        return Unit.INSTANCE;
    }
}
