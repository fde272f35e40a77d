/*
 * Client details that are serialized with Gson into each upload's metadata header.
 */
package com.ts.coresdk.logger.network

import androidx.annotation.Keep

@Keep
data class ServerLogsMetaData(val appId: String, val userID: String, val osVersion: Int, val sdkVersion: String, val coreVersion: String, val clientPlatform: String)
