/*
 * Holds one vehicle's descriptive, valuation and recall data in mutable fields, and turns its raw
 * category string into a display name, with a fallback supplied by the caller.
 */
package com.zaltetro.repositories.dto.accounts

/**
 * Recalls is the only parameter without a default, so every construction must pass a list.
 */
data class Auto(
    var make: String? = null,
    var model: String? = null,
    var year: Int? = null,
    var trim: String? = null,
    var specs: Specs? = null,
    var fuelEconomy: FuelEconomy? = null,
    var equity: Equity? = null,
    var valuation: Valuation? = null,
    var recalls: MutableList<Recall?>,
    var assetId: String? = null,
    var vehicleType: String? = null,
    var vehicleCategory: String? = null,
    var isCurrentlyOwned: Boolean? = null,
    var vehicleId: Int? = null,
    var mileage: Int? = null,
    var condition: String? = null,
    var imageUrl: String? = null
) {
    /**
     * Passes the raw string, possibly null, to VehicleCategory.category for the lookup.
     */
    fun category(): VehicleCategory? = VehicleCategory.category(vehicleCategory)

    /**
     * Returns displayNameIfNull whenever the safe-call chain yields null.
     */
    fun categoryDisplayName(displayNameIfNull: String): String {
        return category()?.displayName ?: displayNameIfNull
    }
}
