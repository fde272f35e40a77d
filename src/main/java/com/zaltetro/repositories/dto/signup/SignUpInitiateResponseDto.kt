/*
 * Holds a sign-up start result; signUpAccessDenied defaults to false.
 */
package com.zaltetro.repositories.dto.signup

data class SignUpInitiateResponseDto (
    val transactionIdentifier: String?,
    val transactionKey: String?,
    val signUpAccessDenied: Boolean = false
)
