/*
 * Builds a click modifier with no visual indication for tapping a recommendation card. Taps are
 * routed to RecommendationCardOnClick, which receives the given state.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickableModifier(private val cards: MutableState<*>) : @Composable
Modifier.() -> Modifier {
    @Composable
    override operator fun invoke(modifier: Modifier): Modifier {
        // The interaction source is remembered, so one instance survives recomposition instead of
        // being recreated on every pass.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = RecommendationCardOnClick(cards),
        )
    }
}
