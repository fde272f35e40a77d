/*
 * Used as a click callback, invoking it writes the item's slug into the shared selectedCategory
 * state and replaces any earlier selection.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.runtime.MutableState
import com.zaltetro.models.CreditCardFilterItem

class CategoryClickHandlerAlt(
    private val selectedCategory: MutableState<String?>,
    private val item: CreditCardFilterItem,
) : () -> Unit {
    override operator fun invoke() {
        selectedCategory.value = item.slug
    }
}
