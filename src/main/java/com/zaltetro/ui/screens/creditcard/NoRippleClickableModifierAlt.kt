/*
 * Builds the row click modifier that CreditCardFilterItemContent applies inside composed, storing
 * the item's slug in selectedCategory through a CategoryClickHandlerAlt with no press indication.
 * The interaction source is remembered, so invoke must run inside a composition, and the source
 * survives recompositions at that call site.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaltetro.models.CreditCardFilterItem

class NoRippleClickableModifierAlt(
    private val selectedCategory: MutableState<String?>,
    private val item: CreditCardFilterItem,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        with(remember { MutableInteractionSource() }) {
            modifier.clickable(
                interactionSource = this,
                indication = null, // Disables ripple effect
                onClick = CategoryClickHandlerAlt(selectedCategory = selectedCategory, item = item)
            )
        }
}
