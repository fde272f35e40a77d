/*
 * Holds form answers as mutable nullable strings plus four required, read-only numeric and timing
 * fields.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class FormData(
    var CityState: String? = null,
    var DownPaymentPercentEntered: String? = null,
    var HomeFoundIndicator: String? = null,
    var HomeLoanType: String? = null,
    var PropertyType: String? = null,
    var PropertyUse: String? = null,
    var PurchaseIntent: String? = null,
    var PurchasePrice: String? = null,
    val DownPaymentDollars: Int,
    val DownPaymentPercent: Double,
    val LTV: Double,
    val PurchaseTimingCode: String
)
