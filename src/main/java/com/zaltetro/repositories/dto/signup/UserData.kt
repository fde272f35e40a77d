/*
 * Holds personal, contact and address details; every field defaults to an empty string except
 * password, which defaults to null, so UserData() needs no arguments.
 */
package com.zaltetro.repositories.dto.signup

data class UserData(
    val city: String = "",
    val dateOfBirth: String = "",
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val password: String? = null,
    val ssn: String = "",
    val stateAbbr: String = "",
    val streetAddress: String = "",
    val zipCode: String = "",
    val phoneNumber: String = "",
)
