/*
 * Holds a property string and Options, each with a non-null default.
 */
package com.zaltetro.repositories.dto.offers.layout

public data class OffersListLoanRequirementsAlertText(
    val options: Options? = Options(),
    val property: String? = ""
)
