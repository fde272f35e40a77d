/*
 * Draws a 20dp green check mark when the shared selection text equals this item's text, and
 * nothing otherwise. Among items with distinct texts, only the selected one is marked.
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

class GenericSpinnerCheckIcon(
    private val selected: MutableState<TextFieldValue>,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        // String.equals compares case-sensitively, so a selection of "visa" does not mark an item
        // labelled "Visa".
        if (selected.value.text.equals(other = text)) {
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
