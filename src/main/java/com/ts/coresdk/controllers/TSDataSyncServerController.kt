package com.ts.coresdk.controllers

import android.content.Context
import androidx.work.Data
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.TSTimer
import com.ts.coresdk.work.WorkEnqueuer

/**
 * Buffers items in a data source and sends them through the server: when the buffer holds
 * bufferSize items, when bufferInterval passes (through the worker when one is given), and at
 * once on triggerData. Sizes or intervals of zero or less turn that trigger off.
 */
class TSDataSyncServerController<T, C>(
    context: Context,
    dataSource: TSDataSource<out T?>,
    private val server: TSDataSyncServer<T, C>,
    private var bufferSize: Int,
    private var bufferInterval: Long,
    private val workerInfo: TSSendDataWorkerInfo?,
) {
    private val appContext = context.applicationContext

    @Suppress("UNCHECKED_CAST")
    private val source = dataSource as TSDataSource<T?>
    private val timer = TSTimer()
    private val lock = Any()

    fun addData(data: T, module: ITSModuleInfo) {
        synchronized(lock) { source.addData(data, module) }
        onAdded(module)
    }

    fun addData(data: List<T>, module: ITSModuleInfo) {
        synchronized(lock) { source.addData(data, module) }
        onAdded(module)
    }

    /**
     * Sends everything buffered for the module together with data (when given) now.
     */
    fun triggerData(data: T?, c: C?, module: ITSModuleInfo) {
        val items = synchronized(lock) { source.fetchAndRemove(module).filterNotNull() }
        val batch = if (data != null) items + data else items
        if (batch.isNotEmpty()) {
            server.sendDataToServer(batch, c, module)
        }
    }

    fun changeParameters(size: Int, interval: Long, module: ITSModuleInfo) {
        bufferSize = size
        bufferInterval = interval
        timer.cancel()
        scheduleTimer(module)
    }

    private fun onAdded(module: ITSModuleInfo) {
        if (bufferSize > 0 && source.size(module) >= bufferSize) {
            triggerData(null, null, module)
        } else if (!timer.isInitialized()) {
            scheduleTimer(module)
        }
    }

    private fun scheduleTimer(module: ITSModuleInfo) {
        timer.scheduleTask(bufferInterval, object : TSTimer.ITSTimerTask {
            override fun doTask() {
                runCatching {
                    if (source.isEmpty(module)) return@runCatching
                    if (workerInfo != null) {
                        WorkEnqueuer.enqueueWork(
                            appContext,
                            workerInfo.workerClass,
                            Data.Builder().putString(workerInfo.inputKey, module.subSystemName()).build()
                        )
                    } else {
                        triggerData(null, null, module)
                    }
                }
            }
        })
    }
}
