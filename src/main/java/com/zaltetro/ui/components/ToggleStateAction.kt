/*
 * Callback that flips a shared boolean state each time it is invoked.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.MutableState

class ToggleStateAction(private val state: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        state.value = !state.value
    }
}
