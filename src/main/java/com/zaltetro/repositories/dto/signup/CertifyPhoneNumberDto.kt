/*
 * Wraps one phone number string in an immutable value with generated equality and copy.
 */
package com.zaltetro.repositories.dto.signup

data class CertifyPhoneNumberDto(
    val phoneNumber: String,
)
