/*
 * Wraps a modifier so that a ripple-free click sets both shared boolean states to true.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickableFactory(
    private val cards: MutableState<Boolean>,
    private val singleCardWidth: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source survives recomposition instead of being
        // recreated on each call.
        val interactionSource = remember { MutableInteractionSource() }
        // A null indication makes the click show no ripple.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            // Both flags are set together on every click, and repeated clicks leave them true.
            cards.value = true
            singleCardWidth.value = true
        }
    }
}
