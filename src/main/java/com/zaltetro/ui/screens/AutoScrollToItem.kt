/*
 * Animates the list to its third item, shifted 40 pixels back from the top, then clears the shared
 * auto-scroll flag.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal class AutoScrollToItem(
    private val lazyListState: LazyListState,
    private val autoScrollEnabled: MutableState<Boolean>,
) {
    suspend fun scroll() {
        lazyListState.animateScrollToItem(index = 2, scrollOffset = -40)
        // Runs only after the animation finishes, because animateScrollToItem suspends until it
        // completes.
        autoScrollEnabled.value = false
    }
}
