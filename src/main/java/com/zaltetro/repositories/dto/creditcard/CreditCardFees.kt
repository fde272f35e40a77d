/*
 * Groups a credit card's annual, cash-advance, foreign-exchange, intro, sign-up-bonus and
 * rewards-rate details, each as its own type.
 */
package com.zaltetro.repositories.dto.creditcard

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Every field is nullable, so any part of the fee data may be absent.
 */
@StabilityInferred(parameters = 1)
data class CreditCardFees(
    val annual: Annual?,
    val introAnnual: IntroAnnual?,
    val cashAdvance: CashAdvance?,
    val foreignExchange: ForeignExchange?,
    val introBalanceTransferApr: IntroBalanceTransferApr?,
    val signUpBonus:SignUpBonus?,
    val rewardsRate:RewardsRate?
)
