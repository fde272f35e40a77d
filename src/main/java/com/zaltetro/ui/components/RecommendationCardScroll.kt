/*
 * Turns user scrolling back on and advances cardFace to its next value. It then nudges the list 40
 * pixels toward its start, or, for the last item, animates to item index.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

internal suspend fun scrollRecommendationCard(
    userScrollEnabled: MutableState<Boolean>,
    cardFace: MutableState<CardFace>,
    isLastItem: Boolean,
    lazyListState: LazyListState,
    index: Int,
) {
    userScrollEnabled.value = true
    cardFace.value = cardFace.value.next
    if (!isLastItem) {
        lazyListState.animateScrollBy(-40f)
    } else {
        lazyListState.animateScrollToItem(index)
    }
}
