/*
 * Checks SDK rules that hold without the app initialising the SDK; the plain Application in
 * @Config keeps the app's own start-up from running. triggerAction must report the initialize
 * error, ChangeDetector must report a change in the dangerous-apps list under that list's key, and
 * a payload encrypted by PayloadEncryptor with the service's public key must decrypt to the same
 * JSON on the service's side.
 */
package com.obridex.accountprotection

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obridex.accountprotection.collection.configuration.ConfigurationManager
import com.obridex.accountprotection.collection.configuration.diff.ChangeDetector
import com.obridex.accountprotection.collection.configuration.providers.models.TSRiskIDConfigurationModel
import com.obridex.accountprotection.collection.configuration.providers.models.TSRiskPublicKeyModel
import com.obridex.accountprotection.crypto.PayloadEncryptor
import com.obridex.accountprotection.errors.AccountProtectionErrorFactory
import com.obridex.accountprotection.standin.RiskServiceStandIn
import com.obridex.accountprotection.testing.RecordingCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An app that has not initialised the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountProtectionRulesTest {
    /**
     * A new instance per test, closed after each one.
     */
    private val service = RiskServiceStandIn()

    @After
    fun stop() = service.close()

    @Test
    fun beforeInitializeTriggerActionFailsWithTheInitializeError() {
        val callback = RecordingCallback()

        // No wait follows, so before initialisation the failure has to be reported before
        // triggerAction returns.
        TSAccountProtection.triggerAction("register", callback)

        assertNull(callback.token)
        assertEquals(AccountProtectionErrorFactory.initializeError().errorMessage, callback.error?.errorMessage)
    }

    @Test
    fun aChangeToOneRootDetectionListIsReportedUnderThatListsKey() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        fun model(apps: String) = Gson().fromJson(
            """{"sdkEnabled":true,"rootDetectionSettings":{"dangerousAppsList":[$apps]}}""", TSRiskIDConfigurationModel::class.java
        )

        // The old list is [com.a] and the new one [com.a, com.b]: one entry added, nothing else
        // changed.
        val changes = ChangeDetector.detectChanges(context, model("\"com.a\""), model("\"com.a\",\"com.b\""))

        assertTrue(ConfigurationManager.ConfigurationKey.DangerousAppsList in changes)
    }

    @Test
    fun payloadIsEncryptedSoThatOnlyTheServiceKeyOpensIt() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val payload = """{"clientId":"c1","events":[{"type":"action","attributes":{"action_type":"login"}}]}"""
        // Built from the public values the service exposes, so only the service holds what
        // decrypts the result.
        val key = TSRiskPublicKeyModel(service.publicKeyE, service.publicKeyN)

        val encrypted = PayloadEncryptor.getInstance(context).encrypt(payload, key)

        // dataType records that the payload was compressed before it was encrypted.
        assertEquals("compressed", encrypted.dataType)
        val body = Gson().toJsonTree(encrypted).asJsonObject
        // Comparing parsed JSON trees rather than strings makes whitespace and key order
        // irrelevant.
        assertEquals(JsonParser.parseString(payload), service.decrypt(body))
    }
}
