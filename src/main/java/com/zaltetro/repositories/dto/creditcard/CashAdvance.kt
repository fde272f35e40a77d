/*
 * Holds a cash-advance term as value, text, type and period, each nullable.
 */
package com.zaltetro.repositories.dto.creditcard

data class CashAdvance (
    val value: String?,
    val text: String?,
    val type: String?,
    val period: Period?,
)
