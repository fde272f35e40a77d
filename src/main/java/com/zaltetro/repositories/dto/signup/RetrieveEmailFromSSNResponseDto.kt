/*
 * Holds an optional email and an optional throwable message, both strings that default to null
 * when omitted.
 */
package com.zaltetro.repositories.dto.signup

data class RetrieveEmailFromSSNResponseDto(
    val email: String? = null,
    val throwable: String? = null
)
