/*
 * Builds action event records for a named action, stamping each with the current wall-clock time
 * in milliseconds and passing the optional options and transaction data through unchanged.
 */
package com.obridex.accountprotection.collection.datamanagement.factory

import com.obridex.accountprotection.api.ActionEventOptions
import com.obridex.accountprotection.api.TransactionData
import com.obridex.accountprotection.collection.ActionEventRecord
import com.obridex.accountprotection.collection.events.ActionEvents

object EventFactory {
    /**
     * Returns the object itself, so EventFactory.instance and EventFactory are the same singleton.
     */
    val instance: EventFactory get() = this

    fun createEvent(
        actionName: String,
        actionEventOptions: ActionEventOptions?,
        transactionData: TransactionData?
    ): ActionEvents.ActionEvent? {
        return ActionEventRecord(
            actionName,
            System.currentTimeMillis(),
            actionEventOptions,
            transactionData,
        )
    }
}
