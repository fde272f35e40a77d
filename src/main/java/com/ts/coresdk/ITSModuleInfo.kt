package com.ts.coresdk

import android.content.Context
import androidx.annotation.Keep

/**
 * What a module (an SDK built on this core) tells the core about itself: its subsystem name for
 * logs and uploads, its tenant and version, whether its logger is on, and which endpoints its
 * network calls must not reach.
 */
@Keep
interface ITSModuleInfo {
    fun endpointIgnoreList(context: Context): List<String>?
    fun isLoggerEnabled(context: Context): Boolean
    fun subSystemName(): String
    fun tenantID(): String
    fun version(): String
}
