/*
 * Pairs a property string with Options; both default to non-null values.
 */
package com.zaltetro.repositories.dto.offers.layout

public data class OffersListFormattedContactPhoneNumber(
    val options: Options? = Options(),
    val property: String? = ""
)
