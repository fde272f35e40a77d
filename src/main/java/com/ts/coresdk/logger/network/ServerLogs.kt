/*
 * Request body that wraps the converted entries as one list.
 */
package com.ts.coresdk.logger.network

import androidx.annotation.Keep

@Keep
data class ServerLogs(val logEntries: List<ServerLogEntry>)
