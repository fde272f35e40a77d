/*
 * Wraps a lazy-list category row in a column-scoped AnimatedVisibility driven by showAllIssuers,
 * so the row expands into view when the flag turns true and fades while shrinking when it turns
 * false.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zaltetro.models.CreditCardFilterItem

import kotlinx.coroutines.CoroutineDispatcher

 class ItemContent(
    val items: List<CreditCardFilterItem>,
    val columnScope: ColumnScope,
    val showAllIssuers: MutableState<Boolean>,
    val selectedCategory: MutableState<Any?>,
    val dispatcher: CoroutineDispatcher
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws when index is past the end of items.
        val item = items[index]

        // Enter uses a tween with default timing; exit runs fade and shrink together.
        columnScope.AnimatedVisibility(
            visible = showAllIssuers.value,
            enter = expandVertically(
                animationSpec = tween()
            ),
            exit = fadeOut() + shrinkVertically()
        )
        {
           // CategoryRow resolves to the class here because the selection state is
           // MutableState<Any?>.
           CategoryRow(selectedCategory, item, dispatcher).invoke(this)
        }

    }
}
