/*
 * Immutable validation error record; validationtype accepts any non-null value.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Verification(
    val validationerrorlevel: String,
    val validationerrortext: String,
    val validationtype: Any
)
