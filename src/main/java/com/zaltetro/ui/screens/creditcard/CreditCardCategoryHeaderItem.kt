/*
 * Supplies a lazy-list item that shows a header for the first category in the shared list, or for
 * a default-constructed CreditCardCategoriesDto when that list is empty.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.zaltetro.repositories.dto.creditcard.CreditCardCategoriesDto

class CreditCardCategoryHeaderItem(
    private val categories: SnapshotStateList<CreditCardCategoriesDto>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        CreditCardCategoryHeader(category = categories.getOrNull(0) ?: CreditCardCategoriesDto())
    }
}
