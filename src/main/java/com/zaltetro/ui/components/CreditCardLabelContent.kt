/*
 * Shows a credit card field label by passing the text and enabled state to TextFieldInsideLabel.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

@Composable
internal fun CreditCardLabelContent(labelText: String, isEnabled: Boolean) {
    TextFieldInsideLabel(text = labelText, isEnabled = isEnabled)
}
