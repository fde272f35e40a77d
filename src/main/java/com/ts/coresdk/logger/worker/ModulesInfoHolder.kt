package com.ts.coresdk.logger.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.logger.store.LogStore

/**
 * Sends the stored logs of one module when the log buffer interval passes. The module is named in
 * the input under "modulesInfo"; modules are held here by subsystem name once they log.
 */
class ModulesInfoHolder(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val module = inputData.getString("modulesInfo")?.let { modules[it] } ?: return Result.failure()
        LogStore.obtain(applicationContext).triggerSync(module)
        return Result.success()
    }

    companion object {
        private val modules = java.util.concurrent.ConcurrentHashMap<String, ITSModuleInfo>()

        fun hold(module: ITSModuleInfo) {
            modules[module.subSystemName()] = module
        }
    }
}
