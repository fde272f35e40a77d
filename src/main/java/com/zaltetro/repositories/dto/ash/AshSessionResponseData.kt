/*
 * Wraps the session id returned in a session response, possibly null.
 */
package com.zaltetro.repositories.dto.ash

data class AshSessionResponseData(
    val sessionId:String?
)
