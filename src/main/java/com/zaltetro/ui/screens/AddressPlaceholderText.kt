package com.zaltetro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

/**
 * Displays placeholder text for an address input field.
 *
 * It uses the placeholder value from the given [StepSetItem],
 * showing the hint in a light gray color.
 */
internal class AddressPlaceholderText(private val item: StepSetItem) {

    @Composable
    operator fun invoke() {
        // Read once into a local so the null check smart-casts it. With a null placeholder,
        // nothing is drawn.
        val placeholder = item.placeholder
        // Ensure placeholder text is non-null before displaying
        if (placeholder != null) {
            Text(
                text = placeholder,
                color = Color.LightGray,
                fontSize = 18.sp
            )
        }
    }
}
