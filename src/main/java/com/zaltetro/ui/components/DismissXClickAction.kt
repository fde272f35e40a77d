/*
 * Same as DismissClickAction, but the label handed to the callback is always the fixed string
 * "DismissX".
 */
package com.zaltetro.ui.components

import com.zaltetro.repositories.dto.recommendation.RecommendationDto

internal class DismissXClickAction(private val onClick:(String, RecommendationDto, String)->Unit,
                                  private val dto:RecommendationDto) :() -> Unit {
    
    override fun invoke() {
        onClick("frontDismiss", dto,"DismissX")
    }
}
