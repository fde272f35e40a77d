package com.ts.coresdk.controllers

import com.ts.coresdk.ITSModuleInfo

/**
 * Sends what a TSDataSyncServerController has buffered; C is what the caller passes along with
 * the data (a callback, a storage path).
 */
interface TSDataSyncServer<T, in C> {
    fun sendDataToServer(data: List<T>, c: C?, module: ITSModuleInfo)
    fun sendDataToServer(data: T, c: C?, module: ITSModuleInfo)
}
