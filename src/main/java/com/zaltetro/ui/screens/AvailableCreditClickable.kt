/*
 * Turns a Modifier into a tap target with no visual feedback, whose click runs
 * AvailableCreditToggleAction on the shared selected-tab state.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class AvailableCreditClickable(
    private val logToggleEvent: (String) -> Unit,
    private val selectedTab: MutableState<String> 
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same interaction source is kept across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = AvailableCreditToggleAction(logToggleEvent, selectedTab)
        )
    }
}
