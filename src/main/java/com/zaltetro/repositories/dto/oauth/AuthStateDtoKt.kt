/*
 * Turns a token response into an AuthState by working out an absolute expiry time and reading
 * email and verification claims from the access token's header and payload, which are parsed as an
 * unsigned token. An expired token still gives its claims. Any other parse failure is logged and
 * yields empty claims, so email, subject and both verification flags come out null.
 */
@file:JvmName("AuthStateDtoKt")

package com.zaltetro.repositories.dto.oauth

import com.google.gson.GsonBuilder
import com.zaltetro.models.AuthState
import io.jsonwebtoken.Claims
import io.jsonwebtoken.ExpiredJwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.gson.io.GsonDeserializer
import java.time.Instant
import timber.log.Timber

fun AuthStateDto.toAuthState(): AuthState {
    // Expiry is counted from the moment of conversion: expires_in 3600 gives now plus one hour.
    val expiresAt: Instant? =   if (expires_in != null) Instant.now().plusSeconds(expires_in) else null
    // A token with no dot makes get(1) throw inside the try, which ends in the generic catch.
    val jwtPieces = access_token?.split(".")?.toTypedArray()
    val claims: Claims = try {

        // Only the header and payload are parsed; the signature part is left empty.
        Jwts
            .parserBuilder()
            .deserializeJsonWith(GsonDeserializer(GsonBuilder().disableHtmlEscaping().create()))
            .setAllowedClockSkewSeconds(JWT_PARSING_CLOCK_SKEW_SECONDS)
            .build()
            .parse("${jwtPieces?.get(0) ?: ""}.${jwtPieces?.get(1) ?: ""}.")
            .body as Claims

    } catch (e: ExpiredJwtException) {
        // Expired tokens still supply their claims.
        e.claims
    } catch (e: Exception) {
        Timber.e(e)
        Jwts.claims()
    }
    var email: String? = null
    val emailObj = claims["email"]
    if (emailObj is List<*>) {
        // An array-valued email claim contributes only its first entry.
        email = emailObj[0] as String?
    } else if (emailObj is String) {
        email = emailObj
    }

    val emailVerified: Boolean? = claims["email_verified"] as Boolean?
    var accountVerified: Boolean? = null
    if (claims["account_verified"] != null) {
        val accountVerifiedObj = claims["account_verified"]
        if (accountVerifiedObj is String) {
            // The match is case-sensitive, so "true" gives false.
            accountVerified = accountVerifiedObj == "True"
        } else if (accountVerifiedObj is Boolean) {
            accountVerified = accountVerifiedObj
        }
    }

    return AuthState(
        access_token,
        refresh_token,
        id_token,
        expiresAt,
        email,
        claims.subject,
        emailVerified,
        accountVerified)
}


/**
 * 10000 seconds, about 2.8 hours of tolerance on time-based claims.
 */
const val JWT_PARSING_CLOCK_SKEW_SECONDS: Long = 10000L
