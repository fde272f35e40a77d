/*
 * Plain holder pairing a nullable id and name for one benefit.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardBonusBenefit(
    val id: String?,
    val name: String?
)
