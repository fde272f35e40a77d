/*
 * Invoking it animates the list to item index 5, then clears the pending deeplink destination
 * after the suspending scroll finishes.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import com.zaltetro.viewmodels.SpringViewModel

class DeeplinkScrollEffect(
    private val lazyListState: LazyListState,
    private val springViewModel: SpringViewModel,
) {
    suspend operator fun invoke() {
        lazyListState.animateScrollToItem(5)
        springViewModel.deeplinkDestination.value = null
    }
}
