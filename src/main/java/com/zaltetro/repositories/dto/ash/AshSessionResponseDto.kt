/*
 * Outer response body whose nullable data holds the session id.
 */
package com.zaltetro.repositories.dto.ash

data class AshSessionResponseDto(
    val data:AshSessionResponseData?
)
