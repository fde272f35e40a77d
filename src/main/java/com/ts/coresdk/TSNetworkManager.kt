package com.ts.coresdk

import android.content.Context
import androidx.annotation.Keep
import com.ts.coresdk.network.retrofit.ApiClientFactory

/**
 * Public utility class used by the RiskID SDK or any other of the required core SDK(s) to
 * initialize itself and provide controlled access to any of the generic network functionality.
 */
@Keep
object TSNetworkManager {
    /**
     * Public helper method used to construct a service call that handles making a network call to an
     * endpoint.
     *
     * @param context The context of the current application SDK.
     * @param moduleInfo The *ITSModuleInfo* service representing split logging information for
     * This Extension.
     * @param baseUrl The base URL used to formulate the API call.
     * @param endpointIgnoreList A list of endpoints to ignore for logging purposes, if the logger
     * is enabled.
     * @param serviceClass An interface class declared in the consuming SDK containing the
     * interface for the network call being made.
     * @param useSsl A boolean indicating if SSL should be utilized.
     * @param headers Additional request headers, or null if none are needed.
     *
     * @return The service call object T, representing the interface call defined by the serviceClass
     * object.
     */
    fun <T : Any> create(
        context: Context,
        moduleInfo: ITSModuleInfo,
        baseUrl: String,
        endpointIgnoreList: List<String>?,
        serviceClass: Class<T>,
        useSsl: Boolean = true,
        headers: Map<String, String>? = null
    ): T? {
        // Stays null unless the factory returns a service, so callers must null-check the result.
        // useSsl defaults to true and headers to null, but Java callers get no overloads and must
        // supply every argument.
        var service: T? = null
        // Any Throwable from the factory, Errors included, ends here without being logged. A null
        // result therefore carries no information about its cause.
        try {
            // Try to create the service object
            service =
                ApiClientFactory.createService(
                    context,
                    moduleInfo,
                    baseUrl,
                    endpointIgnoreList,
                    serviceClass,
                    useSsl,
                    headers
                )
        } catch (_: Throwable) {
            // Prevent a crash if there is an issue
        }

        return service
    }
}
