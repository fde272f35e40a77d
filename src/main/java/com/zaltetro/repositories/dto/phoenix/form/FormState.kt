/*
 * Wraps exactly one required form step, which has no default value.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class FormState(
    val formStep: FormStep
)
