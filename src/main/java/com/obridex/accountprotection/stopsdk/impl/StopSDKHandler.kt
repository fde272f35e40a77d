/*
 * Stops the SDK on request: stopSDK reads a class name from the current thread's stack trace,
 * passes it to PackageTracker.untrack, then disables the SDK through the configuration that
 * ConfigurationManager returns for the context held since construction.
 */
package com.obridex.accountprotection.stopsdk.impl

import android.content.Context
import com.obridex.accountprotection.TSAccountProtectionExtensionInterface
import com.obridex.accountprotection.api.PackageTracker
import com.obridex.accountprotection.collection.configuration.ConfigurationManager
import com.obridex.accountprotection.stopsdk.StopSDKInterface

internal class StopSDKHandler(private val context: Context) : TSAccountProtectionExtensionInterface, StopSDKInterface {

    override fun stopSDK() {
        // Class name of the caller that requested the stop
        val location = Thread.currentThread().stackTrace[3].className
        PackageTracker.untrack(location)
        ConfigurationManager.getOrCreate(context).disableSdk()
    }
}
