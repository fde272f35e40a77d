/*
 * Suspends while the pager animates its scroll to the given page.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToCreditHistoryPage(
    pagerState: PagerState,
    index: Int
) {
    pagerState.animateScrollToPage(index)
}
