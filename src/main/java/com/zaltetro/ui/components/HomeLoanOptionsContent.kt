/*
 * Renders three full-width buttons for home purchase, refinance and equity loans, each wired to
 * its own private handler. Every handler first passes the button's label to setValue and then
 * calls startLoansFlow on parentNavController with the matching loan form type, so the caller's
 * value is set before the flow starts. As an extension on AnimatedVisibilityScope, it can only be
 * called inside an animated visibility content block.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.util.Constants
import com.zaltetro.util.startLoansFlow

@Composable
fun AnimatedVisibilityScope.HomeLoanOptionsContent(
    setValue: (String) -> Unit,
    parentNavController: NavHostController,
    homeEquityText: String,
    homeRefinanceText: String,
    homePurchaseText: String
) {
    // Spacing comes from per-button padding, not the arrangement: the second and third buttons add
    // 12dp on top, and only the last adds 12dp below.
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Home Purchase
        SecondaryButton(
            buttonText = homePurchaseText,
            modifier = Modifier.fillMaxWidth(),
            onClick = { selectHomePurchase(setValue, homePurchaseText, parentNavController) }
        )

        // Home Refinance
        SecondaryButton(
            buttonText = homeRefinanceText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            onClick = { selectHomeRefinance(setValue, homeRefinanceText, parentNavController) }
        )

        // Home Equity
        SecondaryButton(
            buttonText = homeEquityText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 12.dp),
            onClick = { selectHomeEquity(setValue, homeEquityText, parentNavController) }
        )
    }
}

/**
 * Each label must stay paired with its form type constant, because this pairing is the only link
 * between what the user taps and the flow that starts.
 */
private fun selectHomeEquity(
    setValue: (String) -> Unit,
    homeEquityText: String,
    parentNavController: NavHostController
) {
    // setValue runs before startLoansFlow, so the label is already reported when the flow begins.
    setValue(homeEquityText)
    startLoansFlow(parentNavController, Constants.LOAN_FORM_TYPE_CONSTANTS.HOME_EQUITY)
}

private fun selectHomeRefinance(
    setValue: (String) -> Unit,
    homeRefinanceText: String,
    parentNavController: NavHostController
) {
    setValue(homeRefinanceText)
    startLoansFlow(parentNavController, Constants.LOAN_FORM_TYPE_CONSTANTS.HOME_REFINANCE)
}

private fun selectHomePurchase(
    setValue: (String) -> Unit,
    homePurchaseText: String,
    parentNavController: NavHostController
) {
    setValue(homePurchaseText)
    startLoansFlow(parentNavController, Constants.LOAN_FORM_TYPE_CONSTANTS.HOME_PURCHASE)
}
