/*
 * Renders the per-account detail section for one credit factor inside a lazy list. It picks a
 * child composable by matching the factor's ID string. The two click callbacks and the shimmer
 * state pass through unchanged, so dispute and account taps reach this item's owner as a String
 * argument produced by the child view. The shimmer flag is handed to the child views rather than
 * checked here.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.accounts.AccountsDto

/**
 * Every account-based branch gets the same accounts list and the same shimmer state. The callbacks
 * take whatever String the child view supplies.
 */
internal class CreditFactorDetailItem(
    private val factor: CreditFactor,
    private val accounts: List<AccountsDto>,
    private val showShimmerForAccounts: MutableState<Boolean>,
    private val disputeClicked: (String) -> Unit,
    private val accountClicked: (String) -> Unit,
) {
    /**
     * Being an operator, an instance can be called directly as instance(this) from inside a
     * lazy-list item block.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Each view takes a different set of arguments. "credit-inquiries" reads the factor's
        // inquiries rather than accounts. "negative-marks" gets accounts but not the factor. Any
        // other ID renders nothing. Every account-based view shares one shimmer flag.
        when (factor.creditFactorID) {
            "credit-inquiries" -> InquiriesByAccount(
                list = factor.inquiries,
                disputeClicked = disputeClicked,
            )

            "age-of-credit" -> AgeOfCreditByAccount(
                creditFactor = factor,
                accounts = accounts,
                disputeClicked = disputeClicked,
                accountClicked = accountClicked,
                showShimmerForAccounts = showShimmerForAccounts,
            )

            "utilization" -> UtilizationByAccount(
                factor = factor,
                accounts = accounts,
                disputeClicked = disputeClicked,
                accountClicked = accountClicked,
                showShimmerForAccounts = showShimmerForAccounts,
            )

            "available-credit" -> AvailableCreditByAccount(
                creditFactor = factor,
                accounts = accounts,
                disputeClicked = disputeClicked,
                accountClicked = accountClicked,
                showShimmerForAccounts = showShimmerForAccounts,
            )

            "negative-marks" -> NegativeMarksByAccount(
                accounts = accounts,
                disputeClicked = disputeClicked,
                accountClicked = accountClicked,
                showShimmerForAccounts = showShimmerForAccounts,
            )

            "payment-history" -> PaymentsByAccount(
                creditFactor = factor,
                accounts = accounts,
                showShimmerForAccounts = showShimmerForAccounts,
                disputeClicked = disputeClicked,
                accountClicked = accountClicked,
            )
        }
    }
}
