/*
 * Holds userUid, appName and returnUrl strings; each defaults to an empty string when not
 * supplied.
 */
package com.zaltetro.repositories.dto.signup

data class SendResetPasswordRequestDto(
    val userUid: String = "",
    val appName: String = "",
    val returnUrl: String = "",
)
