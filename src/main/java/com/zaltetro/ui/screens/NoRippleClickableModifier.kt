/*
 * Makes a clickable modifier with no ripple that toggles a shared selected index. A click selects
 * this item's index, and a click on the item that is already selected resets the state to -1, so
 * the state holds at most one index.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Clickable modifier without ripple that selects the given index, or clears the selection
 * when it is already selected.
 */
class NoRippleClickableModifier(
    private val selectedState: MutableIntState,
    private val index: Int
) {
    
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember {
            MutableInteractionSource()
        }
        
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                if (selectedState.intValue != index) {
                    selectedState.intValue = index
                } else {
                    // With index 2 selected, clicking item 2 sets the state to -1, and clicking
                    // item 2 again sets it back to 2.
                    selectedState.intValue = -1
                }
            }
        )
    }
}
