/*
 * Holds nullable high and low credit limit bounds, both defaulting to null.
 */
package com.zaltetro.repositories.dto.prequalifiedoffer

data class CreditLimit(val high: Double? = null, val low: Double? = null)
