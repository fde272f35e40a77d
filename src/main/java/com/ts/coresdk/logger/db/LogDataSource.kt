/*
 * Adapts LogDao to the TSDataSource contract for log records. Each call gets the database through
 * CDatabase.obtain(context). Counts are scoped to the module's subsystem name. fetchAndRemove
 * reads the entries and then deletes them; if either step throws, it clears the table and returns
 * nothing.
 */
package com.ts.coresdk.logger.db

import android.content.Context
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.TSLog
import com.ts.coresdk.controllers.TSDataSource
import com.ts.coresdk.db.CDatabase

class LogDataSource(private val context: Context) : TSDataSource<TSLogEntity?> {
    override fun addData(e: TSLogEntity?, module: ITSModuleInfo) {
        // A null entry throws NullPointerException here, although the type allows null.
        insertEntity(e!!, module)
    }

    override fun addData(e: List<TSLogEntity?>, module: ITSModuleInfo) {
        CDatabase.obtain(context).logDao().insertEncryptedData(context, module, e)
    }

    override fun isEmpty(module: ITSModuleInfo): Boolean {
        return (CDatabase.obtain(context).logDao()
            .countBySubSystem(module.subSystemName()) == 0)
    }

    override fun isNotEmpty(module: ITSModuleInfo): Boolean {
        return (CDatabase.obtain(context).logDao()
            .countBySubSystem(module.subSystemName()) != 0)
    }

    override fun size(module: ITSModuleInfo): Int {
        return CDatabase.obtain(context).logDao()
            .countBySubSystem(module.subSystemName())
    }

    /**
     * Deletion runs only after a successful fetch. Any throw from either step leads to deleteAll
     * with no module filter and an empty result, so the caller receives no records.
     */
    override fun fetchAndRemove(module: ITSModuleInfo): List<TSLogEntity?> {
        return try {
            val logEntries = CDatabase.obtain(context).logDao()
                .fetchAll(context, module)
            CDatabase.obtain(context).logDao()
                .delete(context, module, logEntries)
            logEntries
        } catch (err: Throwable) {
            // We need to be sure no log functions will throw error.
            deleteAllEntries(module)
            listOf()
        }
    }

    fun insertEntity(logRecord: TSLogEntity, module: ITSModuleInfo) {
        CDatabase.obtain(context).logDao()
            .insertEncryptedData(context, module, logRecord)
    }

    /**
     * Errors from the cleanup are only logged through TSLog when they carry a message; otherwise
     * they are dropped silently.
     */
    private fun deleteAllEntries(logger: ITSModuleInfo) {
        try {
            CDatabase.obtain(context).logDao().deleteAll()
        } catch (err: Throwable) {
            // We need to be sure no log functions will throw error.
            err.message?.let { TSLog.e(context, logger, it, err) }
        }
    }
}
