/*
 * Holds a nullable value and type; RewardsRate and SignUpBonus embed it.
 */
package com.zaltetro.repositories.dto.creditcard

data class Period(
    val value: String?,
    val type: String?,
)
