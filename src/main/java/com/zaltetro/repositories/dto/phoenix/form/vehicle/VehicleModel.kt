/*
 * Gathers a Model (which nests a Make), an Evaluation and trim, body, door and image details into
 * one record; every field is nullable and defaults to null.
 */
package com.zaltetro.repositories.dto.phoenix.form.vehicle

data class VehicleModel(
    val bodyType: String? = null,
    val evaluation: Evaluation? = null,
    val friendlyTrimName: String? = null,
    val imageUrl: String? = null,
    val isBaseTrim: Boolean? = null,
    val zalteTroVehicleId: Int? = null,
    val model: Model? = null,
    val passengerDoors: Int? = null,
    val trimId: Int? = null,
    val trimName: String? = null
)
