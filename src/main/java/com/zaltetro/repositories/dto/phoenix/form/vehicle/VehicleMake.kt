/*
 * Like Make, but with a Long id and a logo URL string; all fields default to null.
 */
package com.zaltetro.repositories.dto.phoenix.form.vehicle

data class VehicleMake(
    val logoUrl: String? = null,
    val makeId: Long? = null,
    val makeName: String? = null
)
