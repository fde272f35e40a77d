/*
 * Checks that LocalDataStoreRepository writes biometric and auth states and reads them back, on
 * the Robolectric application context. The one test wipes all preferences first, since the store
 * can hold values from earlier tests. It then saves two biometric states in turn to show that the
 * second replaces the first. Last, it saves an auth state and checks that its expiry survives the
 * round trip and that the refresh token is still readable after clearSession.
 */
package com.zaltetro.repositories

import androidx.test.core.app.ApplicationProvider
import com.zaltetro.models.AuthState
import com.zaltetro.models.BiometricState
import com.zaltetro.models.BiometricStateType
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDataStoreRepositoryTest {

    private val repository = LocalDataStoreRepository(ApplicationProvider.getApplicationContext())

    @Test
    fun biometricStateAndAuthStateAreSavedAndReadBack() = runBlocking {
        repository.deleteAllPreferences()
        assertNull(repository.readBiometricState())
        repository.saveBiometricState(BiometricState(BiometricStateType.DENIED))
        assertEquals(BiometricStateType.DENIED, repository.readBiometricState()?.biometricEnabled)
        repository.saveBiometricState(BiometricState(state = BiometricStateType.ALLOWED))
        assertEquals(BiometricStateType.ALLOWED, repository.readBiometricState()?.biometricEnabled)

        // Ends in 123 ms, so the equality below fails if the store drops milliseconds.
        val expiresAt = Instant.ofEpochMilli(1_800_000_000_123)
        repository.saveUserAuthState(AuthState(accessToken = "a", refreshToken = "r", expiresAt = expiresAt, treeAuthId = "t"))
        assertEquals(expiresAt, repository.readUserAuthState()?.expiresAt)
        repository.clearSession()
        assertEquals("r", repository.readUserAuthState()?.refreshToken)
    }
}
