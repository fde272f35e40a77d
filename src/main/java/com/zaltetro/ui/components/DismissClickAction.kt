/*
 * Wraps a three-argument click callback as a no-argument function that reports "frontDismiss" with
 * its stored dto and label.
 */
package com.zaltetro.ui.components

import com.zaltetro.repositories.dto.recommendation.RecommendationDto

internal class DismissClickAction(private val onClick:(String, RecommendationDto, String)->Unit,
                                  private val dto:RecommendationDto, private val label : String) : ()-> Unit  {
    
    override fun invoke() {
        onClick("frontDismiss", dto,label)
    }
}
