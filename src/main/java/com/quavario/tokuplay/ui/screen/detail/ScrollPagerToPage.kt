package com.quavario.tokuplay.ui.screen.detail

import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

/**
 * Animates [pagerState] to [targetPage] using a default spring.
 */
suspend fun scrollPagerToPage(
    pagerState: PagerState,
    targetPage: Int,
) {
    // Suspends until the animation ends. Cancelling the calling coroutine stops it part-way.
    pagerState.animateScrollToPage(
        page = targetPage,
        animationSpec = spring(),
    )
}
