/*
 * Holds an optional annual fee amount that defaults to null when omitted.
 */
package com.zaltetro.repositories.dto.prequalifiedoffer

data class Fees(val annualAmount: Double? = null
)
