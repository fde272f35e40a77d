/*
 * Follows the SDK through the app's own start-up and sign-up. prepareDevice installs a fake
 * keystore, sets the Android id and points the SDK at the local service before the application
 * starts. ValidatedNetworkShadow reports a validated Wi-Fi network, which the SDK checks before
 * each request. The test waits in turn for the configuration, for the device event released by the
 * first activity, and for a register token. It then replays a cancelled collection run to see the
 * device data sent again; every wait pumps the main looper for up to 20 s.
 */
package com.obridex.accountprotection

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.obridex.accountprotection.collection.DeviceStateStore
import com.obridex.accountprotection.collection.configuration.ConfigurationManager
import com.obridex.accountprotection.standin.RiskServiceStandIn
import com.obridex.accountprotection.testing.RecordingCallback
import com.obridex.accountprotection.testing.RiskTestSupport
import com.obridex.accountprotection.testing.ValidatedNetworkShadow
import com.zaltetro.application.LennyApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK as the app starts it (LennyApplication) and as sign-up uses it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ValidatedNetworkShadow::class])
class AccountProtectionStartTest {
    companion object {
        /**
         * One service for the class, closed once after all tests.
         */
        private val service = RiskServiceStandIn()

        @BeforeClass
        @JvmStatic
        fun prepare() = RiskTestSupport.prepareDevice(service)

        @AfterClass
        @JvmStatic
        fun stop() = service.close()
    }

    @Test
    fun registerActionReachesTheRiskServiceWithTheDeviceDataAndReturnsItsToken() {
        val app = ApplicationProvider.getApplicationContext<LennyApplication>()
        // Configuration is fetched in the background; actions becoming non-null is the signal that
        // it was applied, after which configRequests can be read.
        assertTrue(RiskTestSupport.waitFor { ConfigurationManager.getOrCreate(app).actions != null })
        assertEquals(LennyApplication.ACCOUNT_PROTECTION_CLIENT_ID, service.configRequests[0]["clientId"])

        // The first activity releases the device data collected at start.
        Robolectric.buildActivity(Activity::class.java).create()
        assertTrue(RiskTestSupport.waitFor { service.payloads.any { p -> p.events().any { it.type == "device" } } })

        val callback = RecordingCallback()
        TSAccountProtection.triggerAction("register", callback)
        assertTrue(RiskTestSupport.waitFor { callback.token != null || callback.error != null })

        assertNull(callback.error)
        // single also proves exactly one token was issued; the service's record of it holds the
        // action type and device id to compare.
        val issued = service.tokens.single()
        assertEquals(issued.token, callback.token)
        assertEquals("register", issued.actionType)
        // The device id is the Android id prepareDevice wrote.
        assertEquals(RiskTestSupport.DEVICE_ID, issued.deviceId)
        val device = service.payloads.flatMap { it.events() }.first { it.type == "device" }
        assertTrue(device.attributes.keySet().containsAll(listOf("deviceModel", "osVersion", "rootDetection")))

        // A run cancelled by a configuration change, then a new run: the device data is collected and sent again.
        val store = DeviceStateStore.getInstance(app)
        // The store is driven directly, passing itself, with no real configuration change
        // involved.
        store.onCollectionFinished(store)
        store.onChangesDetected(arrayListOf(ConfigurationManager.ConfigurationKey.SDKEnabled))
        store.onCollectionFinished(store)
        assertTrue(RiskTestSupport.waitFor {
            // At least 2, because the device event from start-up already counts once; the second
            // comes from the new run.
            service.payloads.flatMap { it.events() }.count { it.type == "device" && it.attributes.has("deviceModel") } >= 2
        })
    }

    private data class Event(val type: String?, val attributes: com.google.gson.JsonObject)

    /**
     * An event without a type gives null, and one without attributes gets an empty object, so the
     * has and keySet checks never meet a null.
     */
    private fun com.google.gson.JsonObject.events() = getAsJsonArray("events").map {
        val event = it.asJsonObject
        Event(event.get("type")?.asString, event.getAsJsonObject("attributes") ?: com.google.gson.JsonObject())
    }
}
