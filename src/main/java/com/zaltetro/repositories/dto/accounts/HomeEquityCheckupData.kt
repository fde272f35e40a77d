/*
 * Holds a home-equity summary in mutable fields; every field is nullable and defaults to null, so
 * callers can fill any subset.
 */
package com.zaltetro.repositories.dto.accounts

data class HomeEquityCheckupData(
    var conditionForTracking: String? = null,
    var equityValue: Double? = null,
    var accessibleEquityValue: Double? = null,
    var mortgageBalance: Double? = null,
    var homeValue: Double? = null,
    var homeValueSource: String? = null,
    var buttonText: String? = null,
    var targetUrl: String? = null,
    var message: String? = null,
    var headerText: String? = null,
    var condition: String? = null
)
