package com.obridex.accountprotection

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.obridex.accountprotection.api.AccountProtectionController
import com.obridex.accountprotection.api.ActionEventOptions
import com.obridex.accountprotection.api.TransactionData
import com.obridex.accountprotection.errors.AccountProtectionErrorFactory
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.TSLog
import kotlin.jvm.JvmStatic

/***
 * Entry point of the Account Protection SDK.
 *
 * Calling triggerAction() hands a mobile event to the SDK; the result is reported through the
 * triggerAction callback.
 */
@Keep
object TSAccountProtection {

    /**
     * Null until the first initialize. Until then clearUser and setUserID do nothing, and
     * triggerAction reports initializeError.
     */
    private var client: AccountProtectionController? = null
    private val lock = Any()

    /***
     * Clear customer's user ID
     */
    @JvmStatic
    fun clearUser() {
        client?.setUserId(null)
    }

    @Deprecated(
        message = "The init() method replaced by initialize() method",
        replaceWith = ReplaceWith("TSAccountProtection.initialize(context, clientID)"),
        level = DeprecationLevel.WARNING
    )
    @JvmStatic
    fun init(context: Context, clientID: String) {
        initialize(context, clientID)
    }

    @Deprecated(
        message = "The init() method replaced by initialize() method",
        replaceWith = ReplaceWith("TSAccountProtection.initialize(context, baseUrl,clientID)"),
        level = DeprecationLevel.WARNING
    )
    @JvmStatic
    fun init(context: Context, baseUrl: String, clientID: String) {
        initialize(context, baseUrl, clientID)
    }

    @Deprecated(
        message = "The init() method replaced by initialize() method",
        replaceWith = ReplaceWith("TSAccountProtection.initialize(context, baseUrl, clientID, userID)"),
        level = DeprecationLevel.WARNING
    )
    @JvmStatic
    fun init(context: Context, baseUrl: String, clientID: String, userID: String? = null) {
        initialize(context, baseUrl, clientID, userID)
    }

    /**
     * Initializes the Account Protection SDK with the relevant information. Call this method before accessing any of the SDK features.
     * @param context Application Context
     * @param clientID The client ID of the application.
     */
    @JvmStatic
    @JvmName("initialize")
    fun initialize(context: Context, clientID: String) {
       initRiskID( context,null,clientID)
    }

    /**
     * Initializes the Account Protection SDK with the relevant information. Call this method before accessing any of the SDK features.
     * @param context Application Context
     * @param baseUrl The request base url.
     * @param clientID The client ID of the application.
     */
    @JvmStatic
    @JvmName("initialize")
    fun initialize(context: Context, baseUrl: String, clientID: String) {
        initRiskID( context,baseUrl,clientID)
    }

    /**
     * Initializes the Account Protection SDK with the relevant information. Call this method before accessing any of the SDK features.
     * @param context Application Context
     * @param baseUrl The request base url.
     * @param clientID The client ID of the application.
     * @param userID Customer's user ID
     */
    @JvmStatic
    @JvmName("initialize")
    fun initialize(context: Context, baseUrl: String, clientID: String, userID: String? = null)  {
        initRiskID(context,baseUrl,clientID,userID)
    }

    private fun initRiskID(context: Context, baseUrl: String?, clientID: String, userID: String? = null) {
      // Serialises initialization so concurrent calls cannot each build a controller.
      synchronized(lock) {
          // Takes the caller's class from a fixed stack depth. If that frame is still this object,
          // as when going through the deprecated init wrappers, it looks one frame deeper. Adding
          // or removing a call layer here shifts these indices.
          val callingMethodClassName = Thread.currentThread().stackTrace[4].className
          val callingMethodName = if (TSAccountProtection::class.java.canonicalName == callingMethodClassName) {
              Thread.currentThread().stackTrace[5].className
          } else {
              callingMethodClassName
          }
          // With an existing client, only reactivate is called with the caller's name, which
          // tracks it and enables the SDK again. reactivate returns Unit, so the block below builds
          // and initializes a controller only when client is null.
          client?.reactivate(callingMethodName) ?: run {
              client = AccountProtectionController(context)
              client!!.init(packageName = callingMethodName, baseUrl = baseUrl, clientId = clientID, userId = userID)
              val logMessage = "Account Protection SDK 2.0.10 was successfully initialized"
              TSLog.d(context, TSModuleInfoRiskIDImp.instance, logMessage)
              Log.d("RiskId", "---------------------------------------------------------------------------------------------------------------------")
              Log.d("RiskId",  "******************************* $logMessage *******************************")
              Log.d("RiskId", "---------------------------------------------------------------------------------------------------------------------")
          }
      }
    }

    /**
     * Registers a user with the SDK.
     * @param userID String - A unique user identifier.
     */
    @JvmStatic
    @JvmName("setUserID")
    fun setUserID(userID: String) {
        client?.setUserId(userID)
    }

    /***
     * Sends a mobile event to the SDK.
     * @param actionType String represents the name the action type associated with the request
     * @param callback ITransmitSecurityTriggerActionEventCallback notified on success or failure of the action event
     */
    @JvmStatic
    @JvmName("triggerAction")
    fun triggerAction(actionType: String, callback: ITransmitSecurityTriggerActionEventCallback?) {
        // Before initialize the call fails through the callback. With a null callback it is
        // silently dropped.
        client?.let {
            // No options or transaction data are sent from this overload.
            it.triggerAction(actionType, callback, null, null)
        } ?: kotlin.run {
            callback?.onFailed(AccountProtectionErrorFactory.instance.initializeError())
        }
    }

    /***
     * Sends a mobile event to the SDK.
     * @param actionType String represents the name the action type associated with the request
     * @param options ActionEventOptions associated with the action event
     * @param transactionData TransactionData
     * @param callback ITransmitSecurityTriggerActionEventCallback notified on success or failure of the action event
     */
    @JvmStatic
    @JvmName("triggerAction")
    fun triggerAction(actionType: String, options: ActionEventOptions?,transactionData: TransactionData?, callback: ITransmitSecurityTriggerActionEventCallback?) {
        client?.let {
            it.triggerAction(actionType, callback,options,transactionData)
        } ?: kotlin.run {
            callback?.onFailed(AccountProtectionErrorFactory.instance.initializeError())
        }
    }
}
