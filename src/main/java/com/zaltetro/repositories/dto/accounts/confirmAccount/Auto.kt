/*
 * Vehicle details nested in an account request; every property is nullable and defaults to null,
 * so any may be absent.
 */
package com.zaltetro.repositories.dto.accounts.confirmAccount

data class Auto(
    var assetId: String? = null,
    var condition: String? = null,
    var isCurrentlyOwned: Boolean? = null,
    var mileage: Int? = null,
    var vehicleCategory: String? = null,
    var vehicleId: Int? = null,
    var vehicleType: String? = null
)
