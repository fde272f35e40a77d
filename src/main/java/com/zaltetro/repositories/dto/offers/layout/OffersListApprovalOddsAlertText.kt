/*
 * Pairs a property string with its Options, both defaulting to non-null values.
 */
package com.zaltetro.repositories.dto.offers.layout

public data class OffersListApprovalOddsAlertText(
    val options: Options? = Options(),
    val property: String? = ""
)
