/*
 * Groups a card's penalty APR, fee and late fee, each optional.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardBalanceTransfer (
    val penaltyApr: BalanceTransfer?,
    val fee: BalanceTransfer?,
    val lateFee: BalanceTransfer?,
)
