/*
 * Holds one process-wide TSDataSyncServerController for log records. The controller is wired to
 * LogDataSource for storage and to TSLogServerProvider for sending. addEntry registers the module
 * in ModulesInfoHolder and then passes the record to the controller. triggerSync asks the
 * controller to send the stored data for a module.
 */
package com.ts.coresdk.logger.store

import android.content.Context
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.controllers.TSDataSyncServerController
import com.ts.coresdk.controllers.TSSendDataWorkerInfo
import com.ts.coresdk.logger.worker.ModulesInfoHolder
import com.ts.coresdk.logger.db.LogDataSource
import com.ts.coresdk.logger.db.TSLogEntity
import com.ts.coresdk.logger.network.TSLogServerProvider

class LogStore private constructor(context: Context) {
    private val syncController: TSDataSyncServerController<TSLogEntity, Nothing> =
        TSDataSyncServerController(
            context,
            LogDataSource(context),
            TSLogServerProvider(context),
            100,
            15000L,
            TSSendDataWorkerInfo(
                ModulesInfoHolder::class.java, "modulesInfo"
            )
        )

    fun triggerSync(module: ITSModuleInfo) {
        syncController.triggerData(null, null, module)
    }

    fun addEntry(module: ITSModuleInfo, logRecord: TSLogEntity) {
        // The module is registered before the record is handed to the controller.
        ModulesInfoHolder.hold(module)
        syncController.addData(logRecord, module)
    }

    companion object {
        @Volatile
        private var instance: LogStore? = null

        @JvmStatic
        fun obtain(context: Context): LogStore {
            // Double-checked locking under @Volatile creates at most one instance. It holds only
            // the application context, never the caller's context.
            return instance ?: synchronized(this) {
                instance ?: LogStore(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
