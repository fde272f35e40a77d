/*
 * Describes the location of a sale; every property defaults to null, so Address() with no
 * arguments is valid and missing parts stay null.
 */
package com.zaltetro.repositories.dto.accounts.nearbysales

data class Address(
    val city: String? = null,
    val cityStateZip: String? = null,
    val county: String? = null,
    val fullAddress: String? = null,
    val googlePlaceId: String? = null,
    val hasFullAddress: Boolean? = null,
    val hasGooglePlaceId: Boolean? = null,
    val locationId: Int? = null,
    val stateAbbreviation: String? = null,
    val stateName: String? = null,
    val streetAddress: String? = null,
    val streetName: String? = null,
    val streetNumber: String? = null,
    val streetSuffix: String? = null
)
