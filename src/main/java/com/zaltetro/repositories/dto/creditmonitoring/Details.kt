/*
 * Holds an alert's detail record; fields default to empty or false, and only acknowledgementDate
 * is mutable and nullable.
 */
package com.zaltetro.repositories.dto.creditmonitoring

data class Details(
    val detailsUid: String = "",
    val info: Info = Info(),
    val processedDate: String = "",
    val showDisputeLink: Boolean = false,
    val showDisputeLtLink: Boolean = false,
    val type: String = "",
    var acknowledgementDate: String? = null,
)
