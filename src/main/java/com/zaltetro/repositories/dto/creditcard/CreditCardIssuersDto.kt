/*
 * Identifies a card issuer by id and name, with two optional rates-and-fees flags.
 */
package com.zaltetro.repositories.dto.creditcard

import androidx.compose.runtime.internal.StabilityInferred

/**
 * The two flags have no defaults, so callers must pass them, possibly as null.
 */
@StabilityInferred(parameters = 1)
data class CreditCardIssuersDto(
    val id: String = "",
    val name: String = "",
    val hasRatesAndFees:Boolean?,
    val hasRatesAndFeesTermsApply:Boolean?
)
