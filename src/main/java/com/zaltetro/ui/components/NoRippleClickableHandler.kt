/*
 * Adds a Modifier extension that makes an element clickable without a ripple. A click runs the
 * callback from DismissRecommendationAction.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.zaltetro.repositories.dto.recommendation.RecommendationDto

fun Modifier.NoRippleClickableHandler(action: (String, RecommendationDto) -> (Unit), dto: RecommendationDto): Modifier = composed {
    // composed lets each modified element remember its own interaction source.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = DismissRecommendationAction(action, dto)
    )
}
