package com.ts.coresdk.logger.tags

import android.content.Context
import com.ts.coresdk.ITSModuleInfo

/**
 * Module info under which the core's own cryptography logs. Its entries stay in logcat: storing
 * them would encrypt through the code that is logging.
 */
internal object CryptoLog : ITSModuleInfo {
    override fun endpointIgnoreList(context: Context): List<String>? = null
    override fun isLoggerEnabled(context: Context): Boolean = false
    override fun subSystemName(): String = "crypto"
    override fun tenantID(): String = ""
    override fun version(): String = "1.0.8"
}
