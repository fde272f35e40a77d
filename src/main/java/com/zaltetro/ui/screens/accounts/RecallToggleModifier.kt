/*
 * Makes a row toggle which recall is expanded. It hands clickable a RecallToggleClick built from
 * the shared index state and this row's index, and it shows no ripple indication.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class RecallToggleModifier(private val state: MutableIntState, private val index: Int) :
    @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Remembered so that the same interaction source survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = RecallToggleClick(state, index)
        )
    }
}
