package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaltetro.models.creditFactor.CreditFactor

internal class CreditFactorDetailItem(
    private val factor: CreditFactor,
    private val accounts: List<AccountsDto>,
    private val expandedState: MutableState<String>,
    private val onAccountClick: (AccountsDto) -> Unit,
    private val onPaymentClick: (AccountsDto?) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Each view takes a different set of arguments. "credit-inquiries" reads the factor's
        // inquiries rather than accounts. "negative-marks" gets accounts but not the factor. Any
        // other ID renders nothing. Every account-based view shares one expandedState.
        when (factor.creditFactorID) {
            "credit-inquiries" -> InquiriesByAccount(
                inquiries = factor.inquiries,
                onAccountClick = onAccountClick,
            )

            "age-of-credit" -> AgeOfCreditByAccount(
                factor = factor,
                accounts = accounts,
                onAccountClick = onAccountClick,
                onPaymentClick = onPaymentClick,
                expandedState = expandedState,
            )

            "utilization" -> UtilizationByAccount(
                factor = factor,
                accounts = accounts,
                onAccountClick = onAccountClick,
                onPaymentClick = onPaymentClick,
                expandedState = expandedState,
            )

            "available-credit" -> AvailableCreditByAccount(
                factor = factor,
                accounts = accounts,
                onAccountClick = onAccountClick,
                onPaymentClick = onPaymentClick,
                expandedState = expandedState,
            )

            "negative-marks" -> NegativeMarksByAccount(
                accounts = accounts,
                onAccountClick = onAccountClick,
                onPaymentClick = onPaymentClick,
                expandedState = expandedState,
            )

            "payment-history" -> PaymentsByAccount(
                factor = factor,
                accounts = accounts,
                expandedState = expandedState,
                onAccountClick = onAccountClick,
                onPaymentClick = onPaymentClick,
            )
        }
    }
}
