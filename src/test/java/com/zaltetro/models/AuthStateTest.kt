package com.zaltetro.models

import java.time.Instant
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthStateTest {

    @Test
    fun aTokenIsReusedUntilItIsAlmostExpired() {
        val now = Instant.parse("2026-01-01T10:00:00Z")
        assertFalse(AuthState(accessToken = "a", expiresAt = now.plusSeconds(3600)).isAlmostExpired(now))
        assertTrue(AuthState(accessToken = "a", expiresAt = now.plusSeconds(30)).isAlmostExpired(now))
        assertTrue(AuthState(accessToken = "a", expiresAt = now.minusSeconds(1)).isAlmostExpired(now))
        // A migrated state has only a refresh token: no expiry known, so it is refreshed.
        assertTrue(AuthState(refreshToken = "r").isAlmostExpired(now))
    }
}
