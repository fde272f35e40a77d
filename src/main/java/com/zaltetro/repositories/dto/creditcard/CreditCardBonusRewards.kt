/*
 * Wraps a single nullable text value for one bonus reward entry.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardBonusRewards(
    val text: String?
)
