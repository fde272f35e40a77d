/*
 * Shows the spinner's label by passing the label text and enabled flag straight to
 * TextFieldInsideLabel.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

class GenericSpinnerLabel(
    private val label: String,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        TextFieldInsideLabel(
            label = label,
            enabled = enabled
        )
    }
}
