/*
 * Returns the given Modifier with a click handler that shows no ripple and calls onItemClick with
 * the value fixed when the object was built.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class LoanScreenNoRippleClickable(
    private val onItemClick: (String) -> Unit,
    private val value: String,
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // Remembering the source keeps one instance across recompositions instead of creating a
        // new one each time.
        val interactionSource = remember { MutableInteractionSource() }

        // Apply the clickable modifier with no ripple effect
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            onItemClick(value)
        }
    }
}
