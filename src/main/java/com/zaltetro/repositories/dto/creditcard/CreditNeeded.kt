/*
 * Holds a nullable integer range, min to max, plus a rating string.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditNeeded(
    val min: Int?,
    val max: Int?,
    val rating: String?
)
