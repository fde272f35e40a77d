/*
 * One dated value in a history; every field defaults to null.
 */
package com.zaltetro.repositories.dto.accounts

data class ValuationHistoryDetail(
    val historicalSequenceNumber: Int? = null,
    val valuationDate: String? = null,
    val value: Double? = null
)
