/*
 * Test helpers for the core SDK. TestModule answers the module settings with fixed values and an
 * optional endpoint ignore list. setNetwork fakes the connectivity that the core reads through
 * ConnectivityManager. waitFor polls a condition until it holds or its time runs out.
 */
package com.ts.coresdk.testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.ts.coresdk.ITSModuleInfo
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A module of the core as the tests' SDK: logger on, its own subsystem, the given ignore list. */
class TestModule(private val ignore: List<String>? = null) : ITSModuleInfo {
    override fun endpointIgnoreList(context: Context): List<String>? = ignore
    override fun isLoggerEnabled(context: Context): Boolean = true
    override fun subSystemName(): String = "coretest"
    override fun tenantID(): String = "tenant-1"
    override fun version(): String = "1.0.8"
}

object CoreTestSupport {
    /** Gives the active network the capabilities the core asks for (validated Wi-Fi), or none. */
    fun setNetwork(connected: Boolean) {
        val cm = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A fresh capabilities object is used on each call, so passing false leaves the active
        // network without the internet, validated and Wi-Fi flags added in the other branch.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /**
     * Returns quietly on timeout, so callers must assert afterwards. The condition is evaluated
     * before the clock, so it runs at least once even with a timeout of 0, and it is polled every
     * 20 ms.
     */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }
}
