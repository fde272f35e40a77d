/*
 * Wraps a given Modifier with a click handler that has no visual indication, so taps show no
 * ripple. Each click runs a NoRippleBusinessLoanAction built from this object's callback, text and
 * controller.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

internal class NoRippleBusinessLoanModifier(
    private val onSelect: (String) -> Unit,
    private val text: String,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source survives recomposition of the calling
        // composable.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = NoRippleBusinessLoanAction(onSelect, text, navController)
        )
    }
}
