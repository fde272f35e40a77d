/*
 * One band of a credit factor gauge, bounded by low and high.
 */
package com.zaltetro.models.creditFactor

/**
 * Float.MIN_VALUE is the smallest positive float, so the default low is just above zero, not
 * negative.
 */
data class CreditFactorVisualSummary(
        val low: Float = Float.MIN_VALUE,
        val high: Float = Float.MAX_VALUE )
