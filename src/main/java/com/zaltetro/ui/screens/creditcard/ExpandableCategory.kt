/*
 * Shows one filter category row that animates in and out as showAllCategories toggles, passing the
 * list, index, shared selection state and image dispatcher on to CategoryRow.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaltetro.models.CreditCardFilterItem
import kotlinx.coroutines.CoroutineDispatcher

@Composable
internal fun ColumnScope.ExpandableCategory(
    displayedFilters: List<CreditCardFilterItem>,
    index: Int,
    showAllCategories: MutableState<Boolean>,
    selectedCategory: MutableState<String?>,
    filterImageDispatcher: CoroutineDispatcher
) {
    val item = displayedFilters[index]

    // When showAllCategories turns true the row expands vertically with a default tween; when it
    // turns false the row fades out while shrinking, and only then leaves the layout.
    AnimatedVisibility(
        visible = showAllCategories.value,
        enter = expandVertically(animationSpec = tween()),
        exit = fadeOut() + shrinkVertically()
    ) {
        CategoryRow(
            displayedFilters = displayedFilters,
            index = index,
            selectedCategory = selectedCategory,
            filterImageDispatcher = filterImageDispatcher
        )
    }
}
