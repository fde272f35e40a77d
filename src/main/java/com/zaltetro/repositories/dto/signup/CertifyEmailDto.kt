/*
 * Wraps one email address string in an immutable value with generated equality and copy.
 */
package com.zaltetro.repositories.dto.signup

data class CertifyEmailDto(
    val emailAddress: String
)
