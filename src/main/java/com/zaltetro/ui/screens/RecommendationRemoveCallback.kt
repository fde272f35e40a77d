package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto

/**
 * Removes the recommendation at the given index, flagging the state when only one was left
 */
internal class RecommendationRemoveCallback(
    private val recommendations: MutableList<RecommendationResponseDto>,
    private val recommendationScoreRemoved: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        // The check runs before removal, so the flag is set even when the index is out of range.
        // For example, size 1 and id 5 sets the flag but removes nothing.
        if (recommendations.size == 1) {
            recommendationScoreRemoved.value = true
        }
        // Indices at or past the end are ignored.
        if (recommendations.size > id) {
            recommendations.removeAt(id)
        }
    }
}
