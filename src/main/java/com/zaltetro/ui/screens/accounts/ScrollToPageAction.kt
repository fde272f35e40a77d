/*
 * Animates a pager to a fixed page when it runs as a suspending action inside a coroutine scope.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageAction(private val pagerState: PagerState, private val index: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(index)
    }
}
