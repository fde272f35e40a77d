/*
 * Connects the public SDK calls to stored preferences, AccountDataManager and
 * ConfigurationManager. init records the package prefix, stores endpoint and user details, then
 * registers lifecycle callbacks and starts configuration fetching. setUserId goes through the same
 * saving path as init but passes only a user id. triggerAction forwards the event to
 * AccountDataManager and wraps the caller's callback in an adapter, so an empty result reaches the
 * caller as an error. Every singleton is fetched with the application context, and the endpoints
 * and user id are kept in AccountPreferences.
 */
package com.obridex.accountprotection.api

import android.content.Context
import com.obridex.accountprotection.ITransmitSecurityTriggerActionEventCallback
import com.obridex.accountprotection.collection.CollectionRecord
import com.obridex.accountprotection.collection.configuration.ConfigurationManager
import com.obridex.accountprotection.collection.datamanagement.AccountDataManager
import com.obridex.accountprotection.collection.datamanagement.models.TransmitSecurityTriggerActionResponseModel
import com.obridex.accountprotection.config.AccountPreferences
import com.obridex.accountprotection.errors.AccountProtectionErrorFactory
import com.obridex.accountprotection.errors.TransmitSecurityAccountProtectionError
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.TSLog

class AccountProtectionController(context: Context) {
    /**
     * Only the application context is kept, so the controller never holds the activity or other
     * short-lived context it was given.
     */
    private val appContext = context.applicationContext

    fun init(packageName: String, baseUrl: String?, clientId: String, userId: String?) {
        TSLog.d(appContext, TSModuleInfoRiskIDImp.instance, "init controller user api")
        PackageTracker.track(packageName)
        saveDetails(baseUrl, clientId, userId)
        AccountDataManager.getInstance(appContext).registerLifecycleCallbacks()
        ConfigurationManager.getInstance(appContext).startFetching()
    }

    fun setUserId(userId: String?) {
        TSLog.d(
            appContext,
            TSModuleInfoRiskIDImp.instance,
            "Set user id controller user api"
        )
        // Null base URL and client ID leave those stored values untouched, so only the user id
        // logic in saveDetails takes effect.
        saveDetails(null, null, userId)
    }

    fun reactivate(packageName: String) {
        PackageTracker.track(packageName)
        // Unlike init, this neither saves details nor registers lifecycle callbacks; it only
        // re-tracks the package and re-enables the SDK.
        ConfigurationManager.getInstance(appContext).enableSdk()
    }

    //Callback response with error or the risk id response
    fun triggerAction(
        action: String,
        callback: ITransmitSecurityTriggerActionEventCallback?,
        options: ActionEventOptions?,
        data: TransactionData?
    ) {
        TSLog.d(appContext, TSModuleInfoRiskIDImp.instance, "Trigger action controller user api.")
        AccountDataManager
            .getInstance(appContext)
            .triggerActionEvent(
                action,
                options,
                ActionEventCallbackAdapter(callback),
                data,
            );
    }

    /**
     * A null base URL or client ID keeps the stored value. A user record is queued when either the
     * new id or the stored id is non-empty, so clearing an id still gets recorded. For example,
     * stored "a" and new null give a record of (null, "a", now), and the stored id becomes "". If
     * both are empty, nothing is queued and the stored id is left as it is.
     */
    private fun saveDetails(baseUrl: String?, clientId: String?, userId: String?) {
        TSLog.d(
            appContext,
            TSModuleInfoRiskIDImp.instance,
            "save details for - baseUrl = $baseUrl ,  clientId= $clientId , userID = $userId"
        )
        baseUrl?.let { AccountPreferences.serverEndpoints.setBaseUrl(it) }
        clientId?.let { AccountPreferences.serverEndpoints.setClientId(it) }
        if (!userId.isNullOrEmpty() || AccountPreferences.serverEndpoints.getUserId()?.isNotEmpty() == true) {
            val recordToUpload =
                CollectionRecord(userId, AccountPreferences.serverEndpoints.getUserId(), System.currentTimeMillis())
            AccountDataManager.getInstance(appContext).addData(recordToUpload)
            if (userId != null) {
                AccountPreferences.serverEndpoints.setUserId(userId)
            }
            else {
                AccountPreferences.serverEndpoints.setUserId("")
            }
        }
    }

    /**
     * With a null callback, both success and failure results are dropped without notice.
     */
    class ActionEventCallbackAdapter(private val callback: ITransmitSecurityTriggerActionEventCallback?) :
        AccountDataManager.ContinueValidationAction {
        override fun onSuccess(data: String?) {
            // A null or empty success payload is turned into an internal error instead of an empty
            // response.
            if (data.isNullOrEmpty()) {
                callback?.onFailed(AccountProtectionErrorFactory.instance.internalError())
            } else {
                callback?.onResponse(TransmitSecurityTriggerActionResponseModel(data))
            }
        }

        override fun onFailed(error: TransmitSecurityAccountProtectionError) {
            callback?.onFailed(error)
        }
    }
}
