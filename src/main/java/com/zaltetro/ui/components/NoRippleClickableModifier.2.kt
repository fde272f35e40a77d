/*
 * Builds a composable Modifier extension that makes an element clickable without ripple feedback
 * and flips a shared Boolean on each click.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * This must be applied inside composition, because remember keeps one interaction source per call
 * site across recompositions.
 */
fun NoRippleClickableModifier(state: MutableState<Boolean>): @Composable Modifier.() -> Modifier = {
    val interactionSourceDisclosure = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSourceDisclosure,
        indication = null, // ✅ Remove ripple effect
        onClick = NoRippleToggle(state)
    )
}
