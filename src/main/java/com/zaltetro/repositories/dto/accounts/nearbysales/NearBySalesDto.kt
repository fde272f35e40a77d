/*
 * Holds a nearby-sales response; every field is nullable but defaults to an empty object or list,
 * so a value built without arguments has no nulls.
 */
package com.zaltetro.repositories.dto.accounts.nearbysales

data class NearBySalesDto(
    val address: Address? = Address(),
    val comparableSales: List<ComparableSale>? = emptyList(),
    val comparableSalesCriteria: ComparableSalesCriteria? = ComparableSalesCriteria(),
    val details: Details? = Details(),
    val valuation: Valuation? = Valuation(),
    val valuationHistory: List<Any>? = emptyList()
)
