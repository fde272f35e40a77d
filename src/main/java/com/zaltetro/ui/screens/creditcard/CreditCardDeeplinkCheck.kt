/*
 * Suspends while the credit card view model checks whether a deeplink is available.
 */
package com.zaltetro.ui.screens.creditcard

import com.zaltetro.viewmodels.CreditCardViewModel

suspend fun checkCreditCardDeeplink(
    creditCardViewModel: CreditCardViewModel,
) {
    creditCardViewModel.checkIfDeeplinkAvailable()
}
