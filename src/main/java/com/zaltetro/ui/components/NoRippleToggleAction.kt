/*
 * Flips the given boolean state each time it is invoked, so it can serve as a click callback.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.MutableState

internal class NoRippleToggleAction(
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
