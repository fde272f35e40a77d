/*
 * Maps stored log rows to the upload shape, one entry per row in input order, copying severity,
 * text, class and method and tagging every entry with the category "all".
 */
package com.ts.coresdk.logger.network

import android.content.Context
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.TSLog
import com.ts.coresdk.logger.db.TSLogEntity

object ServerLogConverter {
    fun toServerLogs(context: Context, module: ITSModuleInfo, logs: List<TSLogEntity>): MutableList<ServerLogEntry> {
        val entries = mutableListOf<ServerLogEntry>()
        TSLog.d(context, module, "convert db logs to server logs for  ${logs}")
        logs.forEach { log ->
            entries.add(ServerLogEntry(log.severity, log.text, "all", log.className, log.methodName))
        }
        return entries
    }
}
