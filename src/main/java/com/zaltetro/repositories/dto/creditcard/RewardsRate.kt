/*
 * Holds nullable value, text and type strings plus an optional Period, matching SignUpBonus.
 */
package com.zaltetro.repositories.dto.creditcard

data class RewardsRate(
    val value: String?,
    val text: String?,
    val type: String?,
    val period: Period?,
)
