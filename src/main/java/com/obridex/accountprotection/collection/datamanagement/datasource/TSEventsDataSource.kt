package com.obridex.accountprotection.collection.datamanagement.datasource

import androidx.annotation.Keep

import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.controllers.TSDataSource

import org.json.JSONObject

@Keep
class TSEventsDataSource : TSDataSource<JSONObject> {

    /**
     * Events are held only in memory, in insertion order, until fetchAndRemove drains them.
     */
    private val events: MutableList<JSONObject> = mutableListOf()

    /**
     * Retrieves and removes all events from the data source.
     *
     * @param moduleInfo Provides information about the module.
     * @return The removed events.
     */
    override fun fetchAndRemove(moduleInfo: ITSModuleInfo): List<JSONObject> {

        return try {
            // Copying before clearing gives the caller a list that later adds cannot change, and
            // leaves the source empty for the next batch.
            val eventCopy = events.toMutableList()
            events.clear()
            eventCopy
        } catch (_: Throwable) {
            // On any failure the caller gets no events. Whether the stored events remain depends
            // on which step threw.
            emptyList()
        }

    }

    /**
     * Checks whether the data source is empty.
     *
     * @param moduleInfo Provides information about the module.
     * @return True if the storage is empty, false otherwise.
     */
    override fun isEmpty(moduleInfo: ITSModuleInfo): Boolean {
        return events.isEmpty()
    }

    /**
     * Checks whether the data source contains any data.
     *
     * @param moduleInfo Provides information about the module.
     * @return True if the storage is not empty, false otherwise.
     */
    override fun isNotEmpty(moduleInfo: ITSModuleInfo): Boolean {
        return events.isNotEmpty()
    }

    /**
     * Returns the size (amount of data) currently stored in the data source.
     *
     * @param moduleInfo Provides information about the module.
     * @return The number of data elements in the storage.
     */
    override fun size(moduleInfo: ITSModuleInfo): Int {
        return events.size
    }

    /**
     * Adds a single piece of data to the data source.
     *
     * @param data The data object to add. Must not be null.
     * @param moduleInfo Provides information about the module.
     */
    override fun addData(data: JSONObject, moduleInfo: ITSModuleInfo) {
        events.add(data)
    }

    /**
     * Adds a list of data elements to the data source.
     *
     * @param mutableList The list of data objects to add. The list must not be null.
     * @param moduleInfo Provides information about the module.
     */
    override fun addData(mutableList: List<JSONObject>, moduleInfo: ITSModuleInfo) {
        // Duplicates are kept, and the incoming order is preserved.
        events.addAll(mutableList)
    }
}
