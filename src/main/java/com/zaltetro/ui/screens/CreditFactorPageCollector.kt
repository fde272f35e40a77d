/*
 * Turns each pager page index into a credit factor ID by matching the tab title at that index
 * against the factors. It stores the result in shared selection state and fires the page-view
 * callback with the derived page name.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.getCreditFactorPageName
import kotlinx.coroutines.flow.FlowCollector

internal class CreditFactorPageCollector(
    private val creditFactors: List<CreditFactor>,
    private val pageViewByTab: (String) -> Unit,
    private val tabTitles: List<String>,
    private val selectedCreditFactorState: MutableState<String>,
) : FlowCollector<Int> {
    // Reports a page view only when the pager lands on a different credit factor.
    override suspend fun emit(value: Int) {
        val creditFactorID = creditFactors.firstOrNull { it.creditFactorID == tabTitles[value] }?.creditFactorID ?: ""
        // Comparing against the stored state drops repeated indices. It also skips the first
        // report if the state already holds that ID.
        if (selectedCreditFactorState.value != creditFactorID) {
            selectedCreditFactorState.value = creditFactorID
            pageViewByTab(getCreditFactorPageName(creditFactorID))
        }
    }
}
