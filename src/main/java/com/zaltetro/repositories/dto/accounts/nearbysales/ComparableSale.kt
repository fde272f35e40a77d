/*
 * Describes one nearby sale; address, details and valuation default to no-argument instances, so
 * they are null only when null is passed explicitly.
 */
package com.zaltetro.repositories.dto.accounts.nearbysales

data class ComparableSale(
    val address: Address? = Address(),
    val details: Details? = Details(),
    val distanceInMiles: Double? = null,
    val pricePerSqFt: Double? = null,
    val saleAmount: Int? = null,
    val saleDate: String? = null,
    val valuation: Valuation? = Valuation()
)
