/*
 * Checks under Robolectric that a biometric state saved by one PromptBiometricViewModel is read
 * back by a new one built on the same Application. saveAndWait saves and then polls until
 * biometricPrefSaved turns true, so each new view model is built only after the earlier save has
 * finished. The test goes from NONE to ALLOWED to DENIED and checks checkIfBiometricsAllowed and
 * biometricState at each step.
 */
package com.zaltetro.viewmodels

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zaltetro.models.BiometricState
import com.zaltetro.models.BiometricStateType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromptBiometricViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun saveAndWait(viewModel: PromptBiometricViewModel, type: BiometricStateType) {
        // Clearing the flag first stops a true left over from an earlier save from ending the wait
        // before this save is done.
        viewModel.biometricPrefSaved.value = false
        viewModel.saveBiometricState(BiometricState(state = type))
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the main looper runs posted work, and the sleep gives background work time. After
        // 10 seconds the loop stops and the assertion below fails instead of hanging.
        while (!viewModel.biometricPrefSaved.value && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(viewModel.biometricPrefSaved.value)
    }

    @Test
    fun biometricStateIsSavedAndReadBackByANewViewModel() = runBlocking {
        // Nothing stored yet reads as NONE, so biometric log-in is not offered.
        val first = PromptBiometricViewModel(app)
        assertFalse(first.checkIfBiometricsAllowed())
        assertEquals(BiometricStateType.NONE, first.biometricState.value.biometricEnabled)

        saveAndWait(first, BiometricStateType.ALLOWED)
        val second = PromptBiometricViewModel(app)
        // Only ALLOWED makes checkIfBiometricsAllowed true: NONE before and DENIED after both read
        // as false.
        assertTrue(second.checkIfBiometricsAllowed())
        assertEquals(BiometricStateType.ALLOWED, second.biometricState.value.biometricEnabled)

        saveAndWait(second, BiometricStateType.DENIED)
        val third = PromptBiometricViewModel(app)
        third.getBiometricState()
        assertEquals(BiometricStateType.DENIED, third.biometricState.value.biometricEnabled)
        assertFalse(third.checkIfBiometricsAllowed())
    }
}
