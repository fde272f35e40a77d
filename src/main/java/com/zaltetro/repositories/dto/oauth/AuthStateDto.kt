/*
 * Token response fields as received, snake_case and all nullable, so absent JSON keys become null.
 */
package com.zaltetro.repositories.dto.oauth

data class AuthStateDto(
    val access_token: String? = null,
    val refresh_token: String? = null,
    val id_token: String? = null,
    val expires_in : Long? = null,
    val scope: String? = null,
    val token_type: String? = null,
    val error_description: String? = null
)
