/*
 * Has the same nullable fields as RewardsRate, including an optional Period.
 */
package com.zaltetro.repositories.dto.creditcard

data class SignUpBonus(
    val value: String?,
    val text: String?,
    val type: String?,
    val period: Period?,
)
