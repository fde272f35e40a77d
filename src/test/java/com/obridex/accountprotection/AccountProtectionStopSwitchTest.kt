/*
 * Same start-up as the start test, but the service is created with sdkEnabled = false, so the
 * configuration the app fetches switches the SDK off. Once that configuration has arrived,
 * triggerAction must fail with DisabledError carrying disabledError's message, and the service
 * must have issued no token.
 */
package com.obridex.accountprotection

import androidx.test.core.app.ApplicationProvider
import com.obridex.accountprotection.collection.configuration.ConfigurationManager
import com.obridex.accountprotection.errors.AccountProtectionErrorFactory
import com.obridex.accountprotection.errors.TransmitSecurityAccountProtectionError
import com.obridex.accountprotection.standin.RiskServiceStandIn
import com.obridex.accountprotection.testing.RecordingCallback
import com.obridex.accountprotection.testing.RiskTestSupport
import com.obridex.accountprotection.testing.ValidatedNetworkShadow
import com.zaltetro.application.LennyApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ValidatedNetworkShadow::class])
class AccountProtectionStopSwitchTest {
    companion object {
        /**
         * A separate service instance, since this class needs the SDK switched off while the start
         * test needs it on.
         */
        private val service = RiskServiceStandIn(sdkEnabled = false)

        @BeforeClass
        @JvmStatic
        fun prepare() = RiskTestSupport.prepareDevice(service)

        @AfterClass
        @JvmStatic
        fun stop() = service.close()
    }

    @Test
    fun configurationWithTheSdkSwitchedOffRefusesActions() {
        val app = ApplicationProvider.getApplicationContext<LennyApplication>()
        assertTrue(RiskTestSupport.waitFor { ConfigurationManager.getOrCreate(app).actions != null })

        val callback = RecordingCallback()
        TSAccountProtection.triggerAction("register", callback)
        // The result of this wait is not asserted; the type check below fails if no error arrived.
        RiskTestSupport.waitFor { callback.error != null }

        assertTrue(callback.error is TransmitSecurityAccountProtectionError.DisabledError)
        assertEquals(AccountProtectionErrorFactory.disabledError().errorMessage, callback.error?.errorMessage)
        // An empty token list shows the service issued no token for the refused action.
        assertTrue(service.tokens.isEmpty())
    }
}
