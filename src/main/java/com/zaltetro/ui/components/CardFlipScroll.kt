/*
 * Flips a card to its next face and scrolls the list, then increments the shared stack index once
 * that animation returns.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun CardFlipScroll(
    userScrollEnabled: MutableState<Boolean>,
    cardFace: MutableState<CardFace>,
    isLastItem: Boolean,
    lazyListState: LazyListState,
    index: Int,
    stackIndex: MutableIntState
) {
    userScrollEnabled.value = true
    cardFace.value = cardFace.value.next
    // Non-last cards shift the list 40 pixels toward its start; the last card scrolls to its own
    // index.
    if (!isLastItem) lazyListState.animateScrollBy(-40f) else lazyListState.animateScrollToItem(index)

    stackIndex.intValue = stackIndex.intValue + 1

}
