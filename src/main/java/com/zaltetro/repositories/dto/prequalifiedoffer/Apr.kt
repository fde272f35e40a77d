/*
 * Holds nullable high and low bounds, both defaulting to null when omitted.
 */
package com.zaltetro.repositories.dto.prequalifiedoffer

data class Apr(val high: Double? = null, val low: Double? = null)
