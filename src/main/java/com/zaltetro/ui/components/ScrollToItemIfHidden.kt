/*
 * Scrolls the list to item 3, offset by getScrollOffset(), only when the card is hidden.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToItemIfHidden(
    isVisible: Boolean,
    parentListState: LazyListState,
) {
    if (!isVisible) {
        parentListState.animateScrollToItem(3, getScrollOffset())
    }


}
