/*
 * Gathers collected data and named action events and passes them to a shared sync controller,
 * which buffers them and sends them to the backend. Data and batches that arrive before any
 * activity is created are queued in two lists. The first onActivityCreated call flips an
 * observable flag that replays those queues through addData and addDataBatch. triggerActionEvent
 * instead builds one event and sends it right away, reporting the result to the caller on the main
 * thread. Configuration change callbacks push the latest buffer size and interval into the
 * controller.
 */
package com.obridex.accountprotection.collection.datamanagement

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.app.Activity
import com.obridex.accountprotection.api.ActionEventOptions
import com.obridex.accountprotection.api.TransactionData
import com.obridex.accountprotection.collection.api.ResultSource
import com.obridex.accountprotection.collection.base.BaseCollector
import com.obridex.accountprotection.collection.configuration.ConfigurationManager
import com.obridex.accountprotection.collection.datamanagement.factory.EventFactory
import com.obridex.accountprotection.collection.datamanagement.datasource.TSEventsDataSource
import com.obridex.accountprotection.collection.datamanagement.provider.TSDataManagerServerProvider
import com.obridex.accountprotection.errors.AccountProtectionErrorFactory
import com.obridex.accountprotection.errors.TransmitSecurityAccountProtectionError
import com.obridex.accountprotection.lifecycle.ActivityLifecycleObserver
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.TSLog
import com.ts.coresdk.controllers.TSDataSyncServerController
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Main class to handle AccountData according to configuration items.
 * Is responsible for initiating and sending events to the backend.
 *
 * internal Used internally to connect to the backend and send data items
 */
class AccountDataManager private constructor(context: Context): ActivityLifecycleObserver, ConfigurationManager.ChangeListener {

    /**
     * Process-wide singleton that uses double-checked locking on the companion object; the
     * volatile field lets the unlocked first read see a fully built instance.
     */
    companion object {
        @Volatile
        private var instance: AccountDataManager? = null

        @JvmStatic
        fun getInstance(context: Context): AccountDataManager {
            // Only the context from the first call is kept, and contexts passed on later calls are
            // ignored.
            return instance ?: synchronized(this) {
                if (instance == null) {
                    instance = AccountDataManager(context)
                }
                instance!!
            }
        }
    }

    /**
     * This may be whatever context the first caller passed, so lifecycle registration goes through
     * its applicationContext instead.
     */
    private val context = context

    // Data added before the first activity is created is buffered and flushed once it is
    private var firstActivityCreated: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            // The observable runs after the new value is stored, so the replayed addData and
            // addDataBatch calls skip the queue and go straight to the sync controller. If the SDK
            // is disabled at that moment, the replayed items are dropped.
            if (newValue == true) {
                pendingData.forEach { addData(it) }
                pendingData.clear()

                pendingDataBatches.forEach { addDataBatch(it) }
                pendingDataBatches.clear()
            }
        }
    }
    private val appContext = context.applicationContext
    /**
     * Starts with a buffer size and interval of 0; updateSyncParameters replaces them once
     * configuration changes arrive.
     */
    private val syncController = TSDataSyncServerController(appContext, TSEventsDataSource(), TSDataManagerServerProvider(appContext), 0, 0L, null)
    /**
     * Holds the single items and the batches kept back until an activity is created, in arrival
     * order.
     */
    private val pendingData: MutableList<BaseCollector.JsonBuilder2> = mutableListOf<BaseCollector.JsonBuilder2>()
    private val pendingDataBatches: MutableList<ResultSource> = mutableListOf<ResultSource>()

    /**
     * Without this call, firstActivityCreated is never set, and added data stays queued.
     */
    fun registerLifecycleCallbacks() {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    /**
     * Any created activity sets the flag, but the flush happens only on the first change from
     * false to true.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        firstActivityCreated = true
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * A missing configuration value is passed as -1 (or -1L for the interval).
     */
    private fun updateSyncParameters() {
        val size = ConfigurationManager.getInstance(this.appContext).bufferSize?:-1
        val interval = ConfigurationManager.getInstance(this.appContext).bufferInterval?:-1L
        (syncController.changeParameters(size, interval, TSModuleInfoRiskIDImp) )
    }

    /**
     * The callback receives exactly one outcome on each path except the one where an exception is
     * thrown. There the error is only logged, and only if it has a message.
     */
    fun triggerActionEvent(
        action: String,
        options: ActionEventOptions?,
        callback: ContinueValidationAction?,
        transactionData: TransactionData?
    ) {
        try {
            TSLog.d(appContext, TSModuleInfoRiskIDImp, "triggerActionEvent action: ${action}.")
            options?.let {
                TSLog.d(
                    appContext,
                    TSModuleInfoRiskIDImp,
                    "triggerActionEvent options: correlationId - ${it.correlationId}, claimUserId - ${it.claimUserId}, referenceUserId - ${it.referenceUserId}"
                )
            }
            transactionData?.let {
                TSLog.d(
                    appContext,
                    TSModuleInfoRiskIDImp,
                    "triggerActionEvent transactionData: amount - ${it.amount}, currency - ${it.currency}, reason - ${it.reason}, date - ${it.transactionDate} payer - ${it.payer}, payee - ${it.payee}"
                )
            }

            // Compared with false so that a null setting is treated as enabled.
            if (ConfigurationManager.getInstance(appContext).isSdkEnabled == false) {
                TSLog.d(appContext, TSModuleInfoRiskIDImp, "triggerActionEvent is ignored because SdkEnabled is false")
                callback?.onFailed(
                        AccountProtectionErrorFactory.instance.disabledError()
                )
                return
            }
            // If the configuration has no action list, this block is skipped and the call ends
            // with the internal error below.
            ConfigurationManager.getInstance(appContext).actions?.let {
                if (!it.contains(action)) {
                    TSLog.d(appContext, TSModuleInfoRiskIDImp, "action ${action} is not supported")
                    callback?.onFailed(
                        AccountProtectionErrorFactory.instance.notSupportedActionError(action)
                    )
                    return
                }
                // A null event from the factory also falls through to the internal error.
                EventFactory.instance.createEvent(action, options, transactionData)?.let { event ->
                    syncController.triggerData(event,
                        object: TSDataManagerServerProvider.EventsCallback {
                            override fun onSuccess(data: String?, events: List<JSONObject>) {
                                // The server callbacks may arrive on any thread, so both results
                                // are posted to the main dispatcher before the caller's callback
                                // runs.
                                CoroutineScope(Dispatchers.Main).launch{
                                    callback?.onSuccess(data)
                                }
                            }

                            override fun onError(
                                accountProtectionError: TransmitSecurityAccountProtectionError,
                                events: List<JSONObject>
                            ) {
                                CoroutineScope(Dispatchers.Main).launch{
                                    callback?.onFailed(accountProtectionError)
                                }
                            }
                        }
                        ,TSModuleInfoRiskIDImp)
                    return
                }
            }
            // Reached when the action list is missing or no event could be created.
            callback?.onFailed(
                AccountProtectionErrorFactory.instance.internalError()
            )
        } catch (throwable: Throwable) {
            throwable.message?.let {
                TSLog.e(appContext, TSModuleInfoRiskIDImp, it, throwable)
            }
        }
    }

    /**
     * Returns true when the item is either queued or handed to the controller. Returns false when
     * the SDK is disabled or an exception is thrown.
     */
    fun addData(jsonBuilder: BaseCollector.JsonBuilder2): Boolean {
        try {
            if (ConfigurationManager.getInstance(appContext).isSdkEnabled == false) {
                TSLog.d(
                    appContext,
                    TSModuleInfoRiskIDImp,
                    "addData is ignored because SdkEnabled is false"
                )
                return false
            }

            // Before the first activity exists, the builder is only stored; it is sent later, when
            // the flag flips.
            if (!firstActivityCreated) {
                pendingData.add(jsonBuilder)
                return true
            }

            TSLog.d(appContext, TSModuleInfoRiskIDImp, "addData to buffer")
            syncController.addData(jsonBuilder, TSModuleInfoRiskIDImp)
            return true
        } catch (throwable: Throwable) {
            throwable.message?.let {
                TSLog.e(appContext, TSModuleInfoRiskIDImp, it, throwable)
            }
            return false
        }
    }

    /**
     * Follows the same rules as addData, but queues and sends a whole ResultSource.
     */
    fun addDataBatch(resultSource: ResultSource): Boolean {
        try {
            if (ConfigurationManager.getInstance(appContext).isSdkEnabled == false) {
                TSLog.d(appContext, TSModuleInfoRiskIDImp,"addDataList is ignored because SdkEnabled is false")
                return false
            }

            if (!firstActivityCreated) {
                pendingDataBatches.add(resultSource)
                return true
            }

            TSLog.d(appContext, TSModuleInfoRiskIDImp,"addDataList to buffer")
            // Only the JSONObject elements of the results are sent. Any other element types are
            // silently skipped.
            syncController.addData(resultSource.results.filterIsInstance<JSONObject>(), TSModuleInfoRiskIDImp)
            return true
        } catch (throwable: Throwable) {
            throwable.message?.let {
                TSLog.e(appContext, TSModuleInfoRiskIDImp, it, throwable)
            }
            return false
        }
    }

    /**
     * Any non-empty change list, whatever keys it holds, re-reads both sync parameters.
     */
    override fun onChangesDetected(changes: ArrayList<ConfigurationManager.ConfigurationKey>) {
        if (changes.isNotEmpty()) {
            updateSyncParameters()
        }
    }

    override fun onNoChanges() { }

    // region action handling

    interface ContinueValidationAction {
        /**
         * Used by triggerActionEvent, which delivers either the response data or an error on the
         * main thread.
         */
        fun onSuccess(data: String?)
        fun onFailed(accountProtectionError: TransmitSecurityAccountProtectionError)
    }

    // endregion
}
