/*
 * Request to start sign-up; all three strings are required and non-null.
 */
package com.zaltetro.repositories.dto.signup

data class SignupInitiateRequestDto(
    val email : String,
    val sessionId : String,
    val partner: String
)
