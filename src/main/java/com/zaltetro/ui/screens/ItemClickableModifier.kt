/*
 * Builds a ripple-free click modifier that reports a fixed string item to a callback from the
 * caller, for use on list or menu rows.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.itemClickableModifier(
    onItemClick: (String) -> Unit,
    item: String,
): Modifier {
    // composed gives each modified element its own remembered interaction source, which survives
    // recompositions.
    return composed {
        val interactionSource = remember { MutableInteractionSource() }
        //  clicks without a ripple and passes the item to the callback
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                onItemClick(item)
            }
        )
    }
}
