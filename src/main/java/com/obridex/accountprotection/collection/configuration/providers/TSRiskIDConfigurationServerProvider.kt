/*
 * Fetches the configuration model from the server with a GET on "conf" through a proxy that
 * TSNetworkManager creates. fetchRemoteConfig builds the proxy from the base URL in the account
 * preferences and the configuration manager's endpoint ignore list. It sends ANDROID_ID as a
 * header and app and device values as query parameters, runs the call with execute, and keeps the
 * body only when the response is a success. All other outcomes end in null. TSConfigCallback is a
 * callback path that reports results to a ConfigFetchListener instead.
 */
package com.obridex.accountprotection.collection.configuration.providers

import android.content.Context
import android.os.Build
import android.provider.Settings

import androidx.annotation.Keep

import com.obridex.accountprotection.collection.configuration.ConfigurationManager
import com.obridex.accountprotection.collection.configuration.providers.models.TSRiskIDConfigurationModel
import com.obridex.accountprotection.config.AccountPreferences
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.TSCall
import com.ts.coresdk.TSCallback
import com.ts.coresdk.TSLog
import com.ts.coresdk.TSNetworkManager
import com.ts.coresdk.TSNetworkResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Fetches the risk ID configuration from the server
 */
object TSRiskIDConfigurationServerProvider {
    /**
     * Returns null when the proxy is null, the response is not a success, or any step throws.
     */
    suspend fun fetchRemoteConfig(context: Context, clientId: String): TSRiskIDConfigurationModel? {
        var result: TSRiskIDConfigurationModel? = null
        try {
            val securedRetrofitProxy =
                TSNetworkManager.create(
                    context,
                    TSModuleInfoRiskIDImp,
                    AccountPreferences.baseUrl,
                    ConfigurationManager.getOrCreate(context).endpointIgnoreList,
                    TSConfigApiService::class.java
                ) as TSConfigApiService?
            TSLog.d(context, TSModuleInfoRiskIDImp, "fetch config from server")
            // ANDROID_ID is sent as the "Android_Id" header rather than as a query parameter, as
            // TSConfigApiService declares.
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            val tsCall =
                securedRetrofitProxy?.fetchConfig(
                    androidId,
                    clientId,
                    context.packageName,
                    Build.VERSION.SDK_INT,
                    "android",
                    Build.MODEL,
                    Build.MANUFACTURER
                )
            // A null proxy gives a null call, so the function returns null without sending any
            // request.
            if (tsCall != null) {
                val response = tsCall.execute()
                // A non-success response fails the safe cast and gives null. The type argument is
                // not checked at runtime, so only the Success class is tested.
                result =
                    (response as? TSNetworkResponse.Success<TSRiskIDConfigurationModel>)?.body
            }
        } catch (t: Throwable) {
            t.message?.let {
                TSLog.e(context, TSModuleInfoRiskIDImp, it, t)
            }
        }
        return result
    }

    @Keep
    interface TSConfigApiService {

        /**
         * The query carries the client ID, the package name, the SDK level, the literal "android",
         * the model and the manufacturer. For example, build is 34 on an Android 14 device.
         */
        @GET("conf")
        fun fetchConfig(
            @Header("Android_Id") androidId: String,
            @Query("clientId") clientId: String,
            @Query("package") packageName: String,
            @Query("build") build: Int,
            @Query("type") type: String,
            @Query("model") model: String,
            @Query("manufacture") manufacture: String
        ): TSCall<TSRiskIDConfigurationModel>
    }

    /**
     * Receives what TSConfigCallback reports: onConfigLoaded with a model that may be null, or
     * onConfigError.
     */
    interface ConfigFetchListener {
        fun onConfigLoaded(model: TSRiskIDConfigurationModel?)
        fun onConfigError()
    }

    @Keep
    class TSConfigCallback(private val context: Context, private val callback: ConfigFetchListener) : TSCallback<TSRiskIDConfigurationModel> {

        @Keep
        override fun success(response: TSNetworkResponse<TSRiskIDConfigurationModel>) {
            try {
                // success() can still deliver a response that is not a Success. That case is
                // logged and reported to the listener as an error.
                if (response is TSNetworkResponse.Success<*>) {
                    TSLog.d(
                        context,
                        TSModuleInfoRiskIDImp,
                        "response config from server with success - ${response.body}"
                    )
                    // The body is cast to the nullable model type, so a null body reaches
                    // onConfigLoaded as null instead of being reported as an error.
                    callback.onConfigLoaded(response.body as TSRiskIDConfigurationModel?)
                } else {
                    TSLog.e(
                        context,
                        TSModuleInfoRiskIDImp,
                        "response config from server with error - $response",
                        null
                    )
                    callback.onConfigError()
                }
            } catch (t: Throwable) {
                // This also catches a throw from logging or from the listener's onConfigLoaded, so
                // in that case onConfigError follows the onConfigLoaded call.
                TSLog.e(
                    context,
                    TSModuleInfoRiskIDImp,
                    "response config from server with error - ",
                    t
                )
                callback.onConfigError()
            }
        }

        @Keep
        override fun error(response: TSNetworkResponse<TSRiskIDConfigurationModel>) {
            // This path does no logging and only notifies the listener.
            callback.onConfigError()
        }
    }
}
