/*
 * Builds a ripple-free click modifier that sets the shared flipped flag to true and clears the
 * animating flag, so every reader of these two states sees the card as flipped with animation off.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ResetFlipModifier(
    private val isFlipped: MutableState<Boolean>,
    private val isAnimating: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                isFlipped.value = true
                isAnimating.value = false
            }
        )
    }
}
