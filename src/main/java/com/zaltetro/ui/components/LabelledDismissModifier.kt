/*
 * Makes a given Modifier clickable with no visual indication, and each click calls the stored
 * callback with "frontDismiss", the dto and the caller's label through DismissClickAction.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.zaltetro.repositories.dto.recommendation.RecommendationDto

internal class LabelledDismissModifier(private val onClick:(String, RecommendationDto, String)->Unit,
                              private val dto:RecommendationDto, private val label : String){
    
    @Composable operator fun invoke(modifier: Modifier):Modifier{

        // Remembered so the same interaction source survives recomposition instead of being
        // recreated on every call.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource=interactionSource, indication=null,
            onClick = DismissClickAction(onClick, dto, label)
        )
    }
}
