package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState

/**
 * State holds a single index, so at most one recall is expanded at a time.
 */
class RecallToggleClick(private val state: MutableIntState, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Collapse the recall if it is already expanded (-1 = none), otherwise expand it
        if (state.intValue == index) {
            state.intValue = -1
        } else {
            state.intValue = index
        }
    }
}
