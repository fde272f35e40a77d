package com.norrimex.trustedform.sdk

import android.app.Application
import com.norrimex.trustedform.sdk.api.TrustedForm
import com.norrimex.trustedform.sdk.api.exceptions.TrustedFormNotConfiguredException
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A plain Application, so nothing configures the SDK (its own class, so no other test configured it before). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrustedFormNotConfiguredTest {

    @Test
    fun callsBeforeConfigureAreRefused() {
        assertThrows(TrustedFormNotConfiguredException::class.java) { TrustedForm.default }
    }
}
