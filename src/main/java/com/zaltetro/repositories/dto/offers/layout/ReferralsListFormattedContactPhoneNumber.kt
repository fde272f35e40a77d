/*
 * Pairs an Options value with a property string; both are nullable and have defaults.
 */
package com.zaltetro.repositories.dto.offers.layout

data class ReferralsListFormattedContactPhoneNumber(
    val options: Options? = Options(),
    val property: String? = ""
)
