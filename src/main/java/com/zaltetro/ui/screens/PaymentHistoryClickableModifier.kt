/*
 * Wraps a Modifier so a tap runs PaymentHistoryToggleClick, with no indication shown. Tapping only
 * changes the caller's selection state and fires its tracking callback.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class PaymentHistoryClickableModifier(private val onToggle: (trackingInfo: String) -> Unit,
                                      private val selectedToggle : MutableState<String>) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(p1: Modifier): Modifier {
        // Kept with remember so recomposition reuses this interaction source instead of allocating
        // a new one every time.
        val interactionSource = remember { MutableInteractionSource() }
        return p1.clickable(
            interactionSource = interactionSource, indication = null,
            onClick = PaymentHistoryToggleClick(onToggle, selectedToggle)
        )
    }
}
