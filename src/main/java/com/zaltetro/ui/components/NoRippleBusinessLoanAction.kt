/*
 * A no-argument function object that, when invoked, reports its fixed text through onSelect and
 * then starts the business loans flow on its navigation controller.
 */
package com.zaltetro.ui.components

import androidx.navigation.NavHostController
import com.zaltetro.util.Constants
import com.zaltetro.util.startLoansFlow

internal class NoRippleBusinessLoanAction(
    private val onSelect: (String) -> Unit,
    private val text: String,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        onSelect(text)
        startLoansFlow(navController, Constants.LOAN_FORM_TYPE_CONSTANTS.BUSINESS_LOANS)
    }
}
