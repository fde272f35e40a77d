/*
 * Turns any element into a ripple-free toggle that flips the Boolean in isLoanOptionsExpanded on
 * each tap, so anything reading that state recomposes.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.noRippleToggle(
    isLoanOptionsExpanded: MutableState<Boolean>,
): Modifier {
    return composed {
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null // This removes the ripple effect
        ) {
            // The caller owns the state; two taps return it to its starting value.
            isLoanOptionsExpanded.value = !isLoanOptionsExpanded.value
        }
    }
}
