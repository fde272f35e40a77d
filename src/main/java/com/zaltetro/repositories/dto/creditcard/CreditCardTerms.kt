/*
 * Holds credit-needed range, deposit flag, fees, balance-transfer details and three go-to rates;
 * every field is nullable, so any may be absent.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardTerms(
    val creditNeeded: CreditNeeded?,
    val securityDepositNeeded: Boolean?,
    val fees: CreditCardFees?,
    val balanceTransfer: CreditCardBalanceTransfer?,
    val cashAdvanceGoToRate: TermsRate?,
    val balanceTransferGoToRate: TermsRate?,
    val purchaseGoToRate: TermsRate?,
)
