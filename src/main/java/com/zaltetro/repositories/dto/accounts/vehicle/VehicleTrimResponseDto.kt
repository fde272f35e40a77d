/*
 * Holds one vehicle trim record; every field is nullable yet defaulted, so omitted values still
 * build an object.
 */
package com.zaltetro.repositories.dto.accounts.vehicle

/**
 * Nested evaluation and model default to new empty instances, not null.
 */
data class VehicleTrimResponseDto(
    val bodyType: String? = "",
    val evaluation: Evaluation? = Evaluation(),
    val friendlyName: String? = "",
    val id: Int? = 0,
    val imageUrl: String? = "",
    val isBase: Boolean? = false,
    val model: Model? = Model(),
    val name: String? = "",
    val passengerDoors: Int? = 0,
    val vehicleId: Int? = 0
)
