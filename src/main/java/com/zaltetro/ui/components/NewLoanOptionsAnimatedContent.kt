/*
 * Shows four stacked, full-width secondary buttons for choosing a new loan type, meant to run
 * inside an animated visibility block. Each button's click goes to a matching companion function,
 * which first passes the button's own label to setValue and then calls startLoansFlow on the
 * parent navigation controller with a loan form type. Three buttons map to auto purchase, auto
 * refinance and lease buyout. The fourth has an auto-loan label but starts the personal loans flow
 * with the purpose code for a major purchase.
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
import com.zaltetro.util.getPersonalLoanPurposeCode
import com.zaltetro.util.startLoansFlow

/**
 * The labels, the selection callback and the navigation controller are fixed at construction. Each
 * label is both the text shown on its button and the value passed to setValue.
 */
class NewLoanOptionsAnimatedContent(
    private val autoPurchaseText: String,
    private val setValue: (String) -> Unit,
    private val parentNavController: NavHostController,
    private val autoRefinanceText: String,
    private val leaseBuyoutText: String,
    private val seeMoreAutoLoanOptionsText: String
) {

    /**
     * Declared as an extension on AnimatedVisibilityScope, so it can only be called where such a
     * scope is the receiver, for example inside an AnimatedVisibility content lambda.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Spacing between buttons comes from each button's own modifier. The second and third
        // buttons add 12 dp above, and the last adds 12 dp above and below, on top of this
        // column's 6 dp vertical padding.
        Column(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Auto Purchase
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = autoPurchaseText,
                onClick = {
                    onAutoPurchaseSelected(
                        setValue = setValue,
                        autoPurchaseText = autoPurchaseText,
                        parentNavController = parentNavController
                    )
                }
            )

            // Auto Refinance
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                buttonText = autoRefinanceText,
                onClick = {
                    onAutoRefinanceSelected(
                        setValue = setValue,
                        autoRefinanceText = autoRefinanceText,
                        parentNavController = parentNavController
                    )
                }
            )

            // Lease Buyout
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                buttonText = leaseBuyoutText,
                onClick = {
                    onLeaseBuyoutSelected(
                        setValue = setValue,
                        leaseBuyoutText = leaseBuyoutText,
                        parentNavController = parentNavController
                    )
                }
            )

            // See More Options
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                buttonText = seeMoreAutoLoanOptionsText,
                onClick = {
                    onSeeMoreAutoLoanOptionsSelected(
                        setValue = setValue,
                        seeMoreAutoLoanOptionsText = seeMoreAutoLoanOptionsText,
                        parentNavController = parentNavController
                    )
                }
            )
        }
    }

    /**
     * These handlers take every input as a parameter instead of reading the instance fields, so
     * they can be called without building this class.
     */
    companion object {
        fun onAutoRefinanceSelected(
            setValue: (String) -> Unit,
            autoRefinanceText: String,
            parentNavController: NavHostController
        ) {
            // The label is reported before startLoansFlow is called, and the other three handlers
            // keep the same order.
            setValue(autoRefinanceText)
            startLoansFlow(
                parentNavController,
                Constants.LOAN_FORM_TYPE_CONSTANTS.AUTO_REFINANCE
            )
        }

        fun onAutoPurchaseSelected(
            setValue: (String) -> Unit,
            autoPurchaseText: String,
            parentNavController: NavHostController
        ) {
            setValue(autoPurchaseText)
            startLoansFlow(
                parentNavController,
                Constants.LOAN_FORM_TYPE_CONSTANTS.AUTO_PURCHASE
            )
        }

        fun onLeaseBuyoutSelected(
            setValue: (String) -> Unit,
            leaseBuyoutText: String,
            parentNavController: NavHostController
        ) {
            setValue(leaseBuyoutText)
            startLoansFlow(
                parentNavController,
                Constants.LOAN_FORM_TYPE_CONSTANTS.LEASE_BUYOUT
            )
        }

        fun onSeeMoreAutoLoanOptionsSelected(
            setValue: (String) -> Unit,
            seeMoreAutoLoanOptionsText: String,
            parentNavController: NavHostController
        ) {
            setValue(seeMoreAutoLoanOptionsText)
            // Unlike the other handlers, this one passes a third argument: the code that
            // getPersonalLoanPurposeCode returns for MAJOR_PURCHASE, alongside the PERSONAL_LOANS
            // form type.
            startLoansFlow(
                parentNavController,
                Constants.LOAN_FORM_TYPE_CONSTANTS.PERSONAL_LOANS,
                getPersonalLoanPurposeCode(
                    Constants.PERSONAL_LOAN_PURPOSE_TYPES.MAJOR_PURCHASE
                )
            )
        }
    }
}
