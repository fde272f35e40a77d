/*
 * Suspends while the given pager animates to the page at index.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.pager.PagerState

suspend fun animateScrollToPage(state: PagerState, index: Int) {
    state.animateScrollToPage(page = index)
}
