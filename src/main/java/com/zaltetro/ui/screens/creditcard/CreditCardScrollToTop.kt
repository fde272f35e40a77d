/*
 * Animates the credit card list back to its first item and, once that suspending animation
 * finishes, clears the home screen's scroll-to-top request.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.lazy.LazyListState
import com.zaltetro.viewmodels.HomeScreenViewModel

suspend fun scrollCreditCardToTop(
    creditCardScrollState: LazyListState,
    homeScreenViewModel: HomeScreenViewModel,
) {
    creditCardScrollState.animateScrollToItem(0)
    homeScreenViewModel.scrollToTheTopOfThePage.value = false
}
