/*
 * Draws a 20dp green check mark when the text field's current text equals the given card's name,
 * and draws nothing otherwise. The dropdown items use it as their trailing icon, so the selected
 * card is marked.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCard

class CreditCardNameCheckIcon(
    private val state: MutableState<TextFieldValue>,
    private val card: CreditCard?
) {
    @Composable
    operator fun invoke() {
        // If card is null, the text is compared against null, which a non-null String never
        // equals, so nothing is drawn.
        if (state.value.text == card?.name) {
            Image(
                imageVector = Icons.Filled.Check,
                contentDescription = "",
                modifier = Modifier
                    .size(size = 20.dp),
                colorFilter = ColorFilter.tint(
                    color = colorResource(
                        R.color.zaltetro_lt_green
                    )
                )
            )
        }
    }
}
