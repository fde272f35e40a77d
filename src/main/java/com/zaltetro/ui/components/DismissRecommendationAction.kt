/*
 * Builds a no-argument callback that, when called, passes "DismissX" and the given dto to action.
 */
package com.zaltetro.ui.components

import com.zaltetro.repositories.dto.recommendation.RecommendationDto

fun DismissRecommendationAction(action: (String, RecommendationDto) -> (Unit), dto: RecommendationDto): () -> Unit {
    return {
        action("DismissX", dto)
    }
}
