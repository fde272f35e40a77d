/*
 * Exercises the core SDK's network, storage and key rules. sendOneLog builds a TSLogApiService
 * through TSNetworkManager with a given URL ignore list, redirects its host to a local log server
 * through LoopbackRedirect, and sends one log entry synchronously. The network tests then compare
 * the response with what the server received. The storage test checks that TSSharedPreferencesSDK
 * keeps names and values out of plain preferences, and the key test that the biometric signing key
 * differs from the plain one, both over FakeAndroidKeyStore.
 */
package com.ts.coresdk

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.ts.coresdk.crypto.api.CryptographyManager
import com.ts.coresdk.crypto.api.IBiometricKeyPairSCryptographyCallback
import com.ts.coresdk.crypto.api.IKeyPairSCryptographyCallback
import com.ts.coresdk.crypto.api.KeyPairResult
import com.ts.coresdk.crypto.api.RegularKeyPairResult
import com.ts.coresdk.logger.network.ServerLogEntry
import com.ts.coresdk.logger.network.ServerLogs
import com.ts.coresdk.logger.network.TSLogServerProvider.TSLogApiService
import com.ts.coresdk.network.NoInternetConnectionException
import com.ts.coresdk.network.retrofit.LoopbackRedirect
import com.ts.coresdk.standin.LogServerStandIn
import com.ts.coresdk.testing.CoreTestSupport
import com.ts.coresdk.testing.FakeAndroidKeyStore
import com.ts.coresdk.testing.TestModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A new server per test, closed in tearDown.
     */
    private val server = LogServerStandIn()

    @After
    fun tearDown() {
        // Cleared after each test so the redirect cannot carry over into another test.
        System.clearProperty(LoopbackRedirect.PROPERTY)
        server.close()
    }

    private fun sendOneLog(ignoreList: List<String>): TSNetworkResponse<Void> {
        // The host=origin form sends requests for that host to the local server.
        System.setProperty(LoopbackRedirect.PROPERTY, "logs.example=${server.origin}")
        val service = TSNetworkManager.create(
            context, TestModule(ignoreList), "https://logs.example", ignoreList, TSLogApiService::class.java
        )!!
        val logs = ServerLogs(listOf(ServerLogEntry(3, "hello", "all", "C", "m")))
        // execute() runs the call on this thread and returns its response directly.
        return service.sendLogs("{}", 1L, "signature", logs, 2, "key1", "mobile", "coretest").execute()
    }

    @Test
    fun urlFilterRefusesAForbiddenUrlAndLetsOthersThrough() {
        CoreTestSupport.setNetwork(connected = true)

        // The call's key1 and mobile arguments go into its URL, so this entry matches and the
        // request is refused before anything is sent.
        val refused = sendOneLog(listOf("/client/key1/mobile/"))
        assertEquals(TSNetworkResponse.TSExternalNetworkError("This url is forbidden by the setting"), refused)
        assertTrue(server.entries.isEmpty())

        // Neither an empty entry nor an unrelated path matches, so this request goes through.
        val sent = sendOneLog(listOf("", "/elsewhere/"))
        assertTrue(sent is TSNetworkResponse.Success)
        assertEquals(listOf("hello"), server.entries.map { it.text })
    }

    @Test
    fun withoutAValidatedNetworkTheCallFailsAsNetworkError() {
        // With no connected network the call fails before any request is sent.
        CoreTestSupport.setNetwork(connected = false)

        val response = sendOneLog(emptyList())

        // The missing network is reported as a TSNetworkError wrapping
        // NoInternetConnectionException, not as an external error.
        assertTrue((response as TSNetworkResponse.TSNetworkError).error is NoInternetConnectionException)
        assertTrue(server.entries.isEmpty())
    }

    @Test
    fun encryptedPreferenceStoreRoundTrip() {
        FakeAndroidKeyStore.install()

        TSSharedPreferencesSDK.putString(context, "coretest", "token", "plain-value")
        TSSharedPreferencesSDK.putInt(context, "coretest", "count", 7)

        assertEquals("plain-value", TSSharedPreferencesSDK.getString(context, "coretest", "token", null))
        assertEquals(7, TSSharedPreferencesSDK.getInt(context, "coretest", "count", 0))
        val onDisk = context.getSharedPreferences("coretest", Context.MODE_PRIVATE).all
        // Neither the key name nor the value appears as plain text in the preferences file.
        assertFalse(onDisk.keys.contains("token") || onDisk.values.any { "plain-value" in it.toString() })

        TSSharedPreferencesSDK.removeKey(context, "coretest", "token")
        // After removal the default, null, comes back.
        assertEquals(null, TSSharedPreferencesSDK.getString(context, "coretest", "token", null))
    }

    @Test
    fun withoutAnAliasTheBiometricSigningKeyIsNotThePlainOne() {
        FakeAndroidKeyStore.install()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var plain: RegularKeyPairResult? = null
        var biometric: KeyPairResult? = null

        // The assertions follow without waiting, so each call must deliver its result to the
        // callback before returning; both calls pass a null alias.
        CryptographyManager.loadKeyForSign(context, null, TestModule(), object : IKeyPairSCryptographyCallback {
            override fun onFetchKeyPair(result: RegularKeyPairResult) { plain = result }
        })
        CryptographyManager.loadKeyForSignWithBiometric(activity, null, TestModule(), object : IBiometricKeyPairSCryptographyCallback {
            override fun onFetchKeyPair(result: KeyPairResult) { biometric = result }
        })

        val plainKey = (plain as RegularKeyPairResult.Success).keyPair
        val biometricKey = (biometric as KeyPairResult.Success).keypairData
        // Both the key id and the public key data must differ.
        assertNotEquals(plainKey.keyId, biometricKey.keyTag)
        assertNotEquals(plainKey.publicKeyData, biometricKey.publicKeyData.data)
    }
}
