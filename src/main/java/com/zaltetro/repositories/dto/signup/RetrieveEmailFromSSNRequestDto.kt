/*
 * Bundles the ssn and dateOfBirth strings; both are required, and no format is checked here.
 */
package com.zaltetro.repositories.dto.signup

data class RetrieveEmailFromSSNRequestDto(
    val ssn: String,
    val dateOfBirth: String
)
