/*
 * Supplies nearby-sales data and state to NearBySalesSection from within a lazy list item.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesDto

internal class NearBySalesItem(
    private val isLoading: MutableState<*>,
    private val dto: NearBySalesDto?,
    private val showEnlargedChart: (String) -> Unit,
    private val appliedSearchCriteria: MutableState<NearBySalesCriteria>,
) {
    /**
     * Reading appliedSearchCriteria.value during composition means this item recomposes when the
     * criteria change; isLoading is passed as the state object itself, and a null dto is passed on
     * as is.
     */
    @Composable
    fun LazyItemScope.Content() =
        NearBySalesSection(
            isLoading,
            dto,
            showEnlargedChart,
            appliedSearchCriteria.value,
        )
}
