/*
 * Suspends until the list finishes animating to item index.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollFlipCardToItem(state: LazyListState, index: Int) {
    state.animateScrollToItem(index)
}
