/*
 * Holds optional property attributes plus last-sale amount and date; every field defaults to null,
 * and lastSoldDate stays an unparsed String.
 */
package com.zaltetro.repositories.dto.accounts.nearbysales

data class Details(
    val bathrooms: Double? = null,
    val bedrooms: Int? = null,
    val heatedSquareFootage: Int? = null,
    val lastSoldAmount: Int? = null,
    val lastSoldDate: String? = null,
    val lotAcreage: Double? = null,
    val lotSquareFootage: Int? = null,
    val propertyUseType: String? = null
)
