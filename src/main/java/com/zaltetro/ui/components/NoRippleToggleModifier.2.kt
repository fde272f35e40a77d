/*
 * Applies a click without visual indication to a given Modifier, using an interaction source that
 * is remembered across recompositions. Each click flips the shared boolean state through
 * NoRippleToggleAction.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class NoRippleToggleModifier(
    private val state: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = NoRippleToggleAction(state)
        )
    }
}
