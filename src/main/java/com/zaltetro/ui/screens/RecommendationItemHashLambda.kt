package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto

/**
 * Hash code of the recommendation at the given index
 */
private class RecommendationItemHashLambda(
    private val recommendations: List<RecommendationResponseDto>
) : (Int) -> Any? {
    override fun invoke(id: Int): Any? {
        // The value changes whenever the item's hashCode does. An index outside the list throws.
        return recommendations[id].hashCode()
    }
}
