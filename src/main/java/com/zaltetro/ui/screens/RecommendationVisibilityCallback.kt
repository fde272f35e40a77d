/*
 * Reports each recommendation once when the card at a given row and card index is seen, keeping
 * the ids already reported in a shared set.
 */
package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto

/**
 * Reports the recommendation at the given row and card index once, tracking reported ids
 */
internal class RecommendationVisibilityCallback(
    private val recommendations: List<RecommendationResponseDto>,
    private val trackedRecommendationIds: MutableSet<String>,
    private val trackedRecommendations: (RecommendationDto) -> Unit
) : (Int, Int) -> Unit {
    override fun invoke(
        row: Int,
        card: Int
    ) {
        // An out-of-range row or card index, or a row with null recommendations, does nothing.
        // Calling with (0, 1) twice adds the id once and reports it once.
        recommendations.getOrNull(row)?.recommendations?.getOrNull(card)?.also { recommendation ->
            if (!trackedRecommendationIds.contains(recommendation.id)) {
                trackedRecommendationIds.add(recommendation.id)
                trackedRecommendations(recommendation)
            }
        }
    }
}
