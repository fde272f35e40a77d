/*
 * Groups nullable offer text with nullable lists of reward and benefit entries.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardBonuses(
    val offerTextDetails: String?,
    val rewards: ArrayList<CreditCardBonusRewards>?,
    val benefits: ArrayList<CreditCardBonusBenefit>?
)
