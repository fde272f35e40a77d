/*
 * Immutable value holding optional offer filter limits, each defaulting to null.
 */
package com.zaltetro.repositories.dto.offers.offersdata

data class Filter(
    val lenderNames: List<String>? = null,
    val maxAPR: Int? = null,
    val maxLoanAmount: Int? = null,
    val maxMonthlyPayment: Int? = null,
)
