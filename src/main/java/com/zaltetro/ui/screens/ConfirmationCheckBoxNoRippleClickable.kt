/*
 * A click action that flips the shared checkbox state before calling onClick, so onClick sees the
 * new value. Because it implements Function0, it fits any no-argument handler.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState

class ConfirmationCheckBoxNoRippleClickable(
    private val onClick: () -> Unit,
    private val checkboxSelected: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        setConfirmationCheckBoxChecked(
            checkboxSelected = checkboxSelected,
            value = !confirmationCheckBoxChecked(checkboxSelected)
        )
        onClick()
    }
}
