/*
 * Holds one required CityState value for a form step.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class FormStep(
    val CityState: CityState
)
