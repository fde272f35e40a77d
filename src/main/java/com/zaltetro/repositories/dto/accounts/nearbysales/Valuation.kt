/*
 * Carries one valuation record as immutable data with no logic of its own.
 */
package com.zaltetro.repositories.dto.accounts.nearbysales

/**
 * Every field is nullable and defaults to null, so it can be built with any subset of fields.
 */
data class Valuation(
    val changeInValue: Int? = null,
    val confidenceScore: Int? = null,
    val estimatedPropertyValueId: Long? = null,
    val historicalSequenceNumber: Long? = null,
    val isValueDecreased: Boolean? = null,
    val isValueIncreased: Boolean? = null,
    val pricePerSqFt: Double? = null,
    val providerName: String? = null,
    val valuationDate: String? = null,
    val value: Double? = null,
    val valueHigh: Int? = null,
    val valueLow: Int? = null
)
