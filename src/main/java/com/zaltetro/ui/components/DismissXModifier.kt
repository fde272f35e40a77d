/*
 * Makes a given Modifier clickable with no ripple or other indication, routing each click through
 * a DismissXClickAction built from the stored callback and dto.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.zaltetro.repositories.dto.recommendation.RecommendationDto

internal class DismissXModifier(private val onClick:(String, RecommendationDto, String)->Unit,
                                private val dto:RecommendationDto){
    
    @Composable operator fun invoke(modifier: Modifier):Modifier{
        
        // remember keeps one interaction source for this call site across recompositions instead
        // of creating a new one each time.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource=interactionSource, indication=null,
            onClick = DismissXClickAction(onClick, dto)
        )
    }
}
