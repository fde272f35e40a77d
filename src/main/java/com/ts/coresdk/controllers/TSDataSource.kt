package com.ts.coresdk.controllers

import com.ts.coresdk.ITSModuleInfo

/**
 * Where a TSDataSyncServerController buffers the items it has not sent yet.
 */
interface TSDataSource<T> {
    fun addData(e: T, module: ITSModuleInfo)
    fun addData(e: List<T>, module: ITSModuleInfo)
    fun isEmpty(module: ITSModuleInfo): Boolean
    fun isNotEmpty(module: ITSModuleInfo): Boolean
    fun size(module: ITSModuleInfo): Int
    fun fetchAndRemove(module: ITSModuleInfo): List<T>
}
