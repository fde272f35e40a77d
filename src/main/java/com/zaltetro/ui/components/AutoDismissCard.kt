/*
 * Logs a card's dismissal, then after a three-second wait either dismisses the last stacked card
 * outright or animates the current one away and advances the stack index.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import kotlinx.coroutines.delay

suspend fun autoDismissCard(
    logDismissEvent: (RecommendationDto) -> Unit,
    recommendation: RecommendationDto,
    stackIndex: MutableIntState,
    recommendationStack: List<RecommendationDto>,
    onDismissClicked: (Int) -> Unit,
    index: Int,
    startDismissAnimation: MutableState<Boolean>,
    cardDismissed: MutableState<Boolean>
) {
    logDismissEvent(recommendation)
    // Cancelling the calling coroutine here skips both branches and the reset below.
    delay(3000)
    //dismiss without animation if this is the last card
    if (stackIndex.intValue == recommendationStack.size - 1) {
        onDismissClicked(index)
        stackIndex.intValue = 0
    } else {
        startDismissAnimation.value = true
        stackIndex.intValue += 1

    }
    // Reset on both paths once the wait completes.
    cardDismissed.value = false
}
