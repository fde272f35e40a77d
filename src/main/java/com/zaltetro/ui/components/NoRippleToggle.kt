/*
 * A click callback that flips a shared Boolean state on every invoke.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.MutableState

class NoRippleToggle(private val state: MutableState<Boolean>) : Function0<Unit> {

    override fun invoke() {
        state.value = !state.value
    }
}
