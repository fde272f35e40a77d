/*
 * Suspends for three seconds, then has the view model fetch loan requests.
 */
package com.zaltetro.ui.screens

import com.zaltetro.viewmodels.SpringViewModel
import kotlinx.coroutines.delay

class DelayedLoanFetcher(private val springViewModel: SpringViewModel) {
    suspend operator fun invoke() {
        delay(3_000)
        springViewModel.fetchLoanRequests()
    }
}
