/*
 * Click handler that flips the shared expanded flag, so taps alternate it.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableState

class NearBySalesToggleAction(val expanded: MutableState<Boolean>) : () -> Unit {

    override fun invoke(): Unit {
        expanded.value = !expanded.value
    }
}
