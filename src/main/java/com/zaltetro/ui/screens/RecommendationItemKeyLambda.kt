package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto

/**
 * Item key for the recommendation at the given index
 */
private class RecommendationItemKeyLambda(
    private val recommendationKey: (Int, RecommendationResponseDto) -> Any,
    private val recommendations: List<RecommendationResponseDto>
) : (Int) -> Any {
    /**
     * The key comes from the index and the item together. An index outside the list throws.
     */
    override fun invoke(id: Int): Any = recommendationKey(id, recommendations[id])
}
