/*
 * Renders the credit card list screen's toolbar title through SpringToolbarTitle.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.runtime.Composable
import com.zaltetro.ui.components.SpringToolbarTitle

@Composable
fun CreditCardScreenTitle() {

    SpringToolbarTitle(text = "Credit Cards")
}
