/*
 * Watches the pager's current page through snapshotFlow, which emits only when the page value
 * changes. Each new index goes to a CreditFactorPageCollector, which updates the shared selection
 * and reports page views.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.zaltetro.models.creditFactor.CreditFactor

internal class CreditFactorPagerObserver(
    private val pagerState: PagerState,
    private val creditFactors: List<CreditFactor>,
    private val pageViewByTab: (String) -> Unit,
    private val tabTitles: List<String>,
    private val selectedCreditFactorState: MutableState<String>,
) {
    /**
     * Never returns on its own, since a snapshotFlow does not complete. It suspends until the
     * calling coroutine is cancelled.
     */
    suspend fun observe() {
        snapshotFlow { pagerState.currentPage }
            .collect(
                CreditFactorPageCollector(
                    creditFactors = creditFactors,
                    pageViewByTab = pageViewByTab,
                    tabTitles = tabTitles,
                    selectedCreditFactorState = selectedCreditFactorState,
                )
            )
    }
}
