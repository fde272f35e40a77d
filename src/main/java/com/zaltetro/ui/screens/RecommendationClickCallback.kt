package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.recommendation.RecommendationDto

/**
 * Passes a recommendation on to the wrapped callback
 */
internal class RecommendationClickCallback(
    private val recommendationItemClick: (RecommendationDto) -> Unit,
) : (RecommendationDto) -> Unit {
    /**
     * Forwards the recommendation unchanged and does no filtering.
     */
    override fun invoke(completed: RecommendationDto) {
        recommendationItemClick(completed)
    }
}
