/*
 * Sends batches of collected JSON events to the server. sendDataToServer builds a TSDataModel,
 * encrypts its JSON with the configured public key on an IO coroutine, then switches to the main
 * thread and posts the ciphertext through an API service created by TSNetworkManager.
 * TSEventsTSCallback turns the outcome into EventsCallback.onSuccess with the action token, or
 * onError with a connection or internal error. Every callback gets back the same events list that
 * was submitted. A missing public key, a failed request build or an unavailable service ends in
 * onError with an internal error.
 */
package com.obridex.accountprotection.collection.datamanagement.provider

import android.content.Context
import android.provider.Settings

import androidx.annotation.Keep

import com.obridex.accountprotection.collection.configuration.ConfigurationManager
import com.obridex.accountprotection.collection.configuration.providers.models.TSRiskActionEventResponse
import com.obridex.accountprotection.collection.datamanagement.models.TSDataModel
import com.obridex.accountprotection.config.ServerEndpoints
import com.obridex.accountprotection.crypto.EncryptedParams
import com.obridex.accountprotection.crypto.PayloadEncryptor
import com.obridex.accountprotection.errors.AccountProtectionErrorFactory
import com.obridex.accountprotection.errors.TransmitSecurityAccountProtectionError
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.TSCall
import com.ts.coresdk.TSCallback
import com.ts.coresdk.TSLog
import com.ts.coresdk.TSNetworkManager
import com.ts.coresdk.TSNetworkResponse
import com.ts.coresdk.TSVersionsUtil
import com.ts.coresdk.controllers.TSDataSyncServer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@Keep
internal class TSDataManagerServerProvider(val context: Context) :
    TSDataSyncServer<JSONObject, TSDataManagerServerProvider.EventsCallback> {

    /*
      Interface
    */
    interface EventsCallback {

        /**
         * actionToken is null when the response has no body or the body has no token.
         */
        fun onSuccess(
            actionToken: String?,
            events: List<JSONObject>
        )

        fun onError(error: TransmitSecurityAccountProtectionError, events: List<JSONObject>)

    }

    /*
       Server Handler
    */
    @Keep
    interface TSDataManagerApiService {
        @Headers("Accept: application/json", "content-type: application/json")
        @POST("events")
        fun sendEvents(@Body encr: EncryptedParams): TSCall<TSRiskActionEventResponse>
    }

    /**
     * A network manager is created for each send and cast to a nullable service, so a null result
     * goes to the fallback branch instead of throwing.
     */
    private fun sendEvents(
        encr: EncryptedParams,
        events: List<JSONObject>,
        callback: EventsCallback?
    ) {
        val networkManager = TSNetworkManager.create(
            context,
            TSModuleInfoRiskIDImp.instance,
            ServerEndpoints.getBaseUrl(),
            ConfigurationManager.getOrCreate(context).endpointIgnoreList,
            TSDataManagerApiService::class.java
        ) as TSDataManagerApiService?

        networkManager?.sendEvents(encr)?.enqueue(TSEventsTSCallback(context, events, callback))
            ?: run {
                // Runs when the service or the call comes back null, and reports an internal error
                // together with the unsent events.
                callback?.onError(
                    AccountProtectionErrorFactory.instance.internalError(),
                    events
                )
            }

    }

    /**
     * Reads the device id from ANDROID_ID, the app version from the package and keyId from
     * configuration. Any throwable while gathering these returns null, which the caller reports as
     * an internal error.
     */
    private fun createDataRequest(
        context: Context,
        clientId: String,
        userId: String,
        events: List<JSONObject>
    ): TSDataModel? {
        return try {
            TSDataModel(
                requestTimeStamp = System.currentTimeMillis(),
                clientId = clientId,
                deviceId = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                ),
                userId = userId,
                events = events,
                applicationId = context.packageName,
                appVersion = TSVersionsUtil.getAppVersion(context),
                sdkVersion = "2.0.10",
                keyIdentifier = ConfigurationManager.getOrCreate(context).keyId
            )
        } catch (_: Throwable) {
            null
        }
    }

    @Keep
    class TSEventsTSCallback(
        private val context: Context,
        private val events: List<JSONObject>, private val callback: EventsCallback?
    ) : TSCallback<TSRiskActionEventResponse> {

        @Keep
        override fun error(networkResponse: TSNetworkResponse<TSRiskActionEventResponse>) {
            // A TSNetworkError is reported as a connection error, and every other error variant as
            // an internal error.
            callback?.onError(
                if (networkResponse is TSNetworkResponse.TSNetworkError) {
                    AccountProtectionErrorFactory.instance.connectionError()
                } else {
                    AccountProtectionErrorFactory.instance.internalError()
                }, events
            )
        }

        @Keep
        override fun success(networkResponse: TSNetworkResponse<TSRiskActionEventResponse>) {
            // Only the Success variant carries a body. Any other variant that reaches success() is
            // logged and reported as an internal error.
            if (networkResponse is TSNetworkResponse.Success) {
                TSLog.d(
                    context, TSModuleInfoRiskIDImp.instance,
                    "Server response: $networkResponse"
                )
                // The body is cast as nullable, so a missing body yields a null token instead of
                // an exception.
                callback?.onSuccess((networkResponse.body as TSRiskActionEventResponse?)?.actionToken, events)
            } else {
                TSLog.e(
                    context, TSModuleInfoRiskIDImp.instance,
                    "Server response: $networkResponse"
                )
                callback?.onError(
                    AccountProtectionErrorFactory.instance.internalError(), events
                )
            }
        }
    }

    /*
       Data Manager
    */

    @Keep
    override fun sendDataToServer(
        data: List<JSONObject>,
        callback: EventsCallback?,
        moduleInfo: ITSModuleInfo
    ) {

        (ConfigurationManager.getOrCreate(context)
            .publicKeyModel)?.let { publicKeyModel ->
            createDataRequest(
                context = context,
                clientId = ServerEndpoints.getClientId(),
                userId = ServerEndpoints.getUserId(),
                events = data
            )?.let {

                // A new IO scope is made for each send, so encryption runs off the calling thread.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {

                    val encr = PayloadEncryptor.getInstance(context)
                        .encrypt(it.toJson().toString(), publicKeyModel)

                    // The request is enqueued from the main thread once encryption has finished.
                    withContext(Dispatchers.Main) {
                        sendEvents(encr, data, callback)
                    }
                }
                // Returning here skips the trailing onError. The code only gets here when both a
                // public key model and a data request exist.
                return
            }
        }

        // Reached when publicKeyModel is null or createDataRequest returned null.
        callback?.onError(
            AccountProtectionErrorFactory.instance.internalError(),
            data
        )
    }

    override fun sendDataToServer(
        data: JSONObject,
        callback: EventsCallback?,
        moduleInfo: ITSModuleInfo
    ) {
        // A single event is wrapped in a one-element list, so it follows the same batch path.
        sendDataToServer(listOf(data), callback, moduleInfo)
    }

}
