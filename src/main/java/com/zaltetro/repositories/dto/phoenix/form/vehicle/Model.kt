/*
 * Describes a model by id, name and year, and nests its optional Make; all fields default to null.
 */
package com.zaltetro.repositories.dto.phoenix.form.vehicle

data class Model(
    val make: Make? = null,
    val modelId: Int? = null,
    val modelName: String? = null,
    val year: Int? = null
)
