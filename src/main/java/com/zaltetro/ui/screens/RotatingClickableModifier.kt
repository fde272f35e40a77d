/*
 * Wraps a click in a ripple-free modifier that runs the caller's action, then flips a rotation
 * angle that the caller owns and reads.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.rotatingClickableModifier(
    onClick: () -> Unit,
    rotationState: MutableFloatState,
): Modifier {
    // Wrapping with % 360 makes clicks alternate: 0 goes to 180 and back to 0, and 90 goes to 270,
    // then 450 % 360 = 90.
    return composed {
        val interactionSource = remember { MutableInteractionSource() }
        //  clicks without a ripple and turns the rotation by half a turn
        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                onClick()
                rotationState.floatValue = (rotationState.floatValue + 180f) % 360f
            }
        )
    }
}
