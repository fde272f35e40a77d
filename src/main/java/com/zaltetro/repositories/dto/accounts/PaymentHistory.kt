/*
 * One month's payment record; each field is optional, and isTimely defaults to false.
 */
package com.zaltetro.repositories.dto.accounts

data class PaymentHistory(
    val monthlyPayStatusDate: String? = null,
    val monthlyPayStatusDescription: String? = null,
    val daysLate: Int? = null,
    val isTimely: Boolean? = false,
)
