/*
 * Describes one vehicle trim with nested Evaluation and Model; every property is nullable but
 * defaults to empty, zero, false or a new instance.
 */
package com.zaltetro.repositories.dto.phoenix.form.vehicle

data class VehicleTrim(
    val bodyType: String? = "",
    val evaluation: Evaluation? = Evaluation(),
    val friendlyTrimName: String? = "",
    val imageUrl: String? = "",
    val isBaseTrim: Boolean? = false,
    val zalteTroVehicleId: Int? = 0,
    val model: Model? = Model(),
    val passengerDoors: Int? = 0,
    val trimId: Int? = 0,
    val trimName: String? = ""
)
