package com.obridex.accountprotection.logger

import android.content.Context
import com.obridex.accountprotection.collection.configuration.ConfigurationManager
import com.obridex.accountprotection.config.AccountPreferences
import com.ts.coresdk.ITSModuleInfo

/**
 * An implementation of the 'ITSModuleInfo' interface, which allows the logger to get specific
 * information related to the RiskID SDK core.
 */
internal object TSModuleInfoRiskIDImp : ITSModuleInfo {
    @JvmField
    val instance: TSModuleInfoRiskIDImp

    init {
        instance = this
    }

    /**
     * Passes through whatever the configuration holds, so a null list reaches the logger
     * unchanged.
     */
    override fun endpointIgnoreList(context: Context): List<String>? {
        return ConfigurationManager.getOrCreate(context).endpointIgnoreList
    }

    override fun isLoggerEnabled(context: Context): Boolean {
        // Logging is on only while data collection is enabled, so turning off collection through
        // the configuration also silences this module's logger.
        return ConfigurationManager.getOrCreate(context).isDataCollectionEnabled
    }

    override fun subSystemName(): String {
        return "riskID"
    }

    override fun tenantID(): String {
        return AccountPreferences.getTenantId()
    }

    override fun version(): String {
        return "2.0.10"
    }
}
