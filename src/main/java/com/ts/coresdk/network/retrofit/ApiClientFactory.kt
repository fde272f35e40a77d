/*
 * Builds a Retrofit service for a given base URL and interface, making a new OkHttp client and
 * Retrofit instance on every call with nothing cached between calls. createService delegates to
 * buildRetrofit, which stacks the interceptors, installs a lenient Gson converter and
 * TSCallAdapterFactory, and returns the configured Retrofit. Any exception during construction is
 * swallowed, so the caller gets null instead.
 */
package com.ts.coresdk.network.retrofit

import android.content.Context
import com.google.gson.GsonBuilder
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.calladapter.TSCallAdapterFactory
import com.ts.coresdk.interceptor.HeadersInterceptor
import com.ts.coresdk.interceptor.NetworkAvailabilityInterceptor
import com.ts.coresdk.interceptor.ServerLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientFactory {

    private fun buildRetrofit(
        context: Context,
        moduleInfo: ITSModuleInfo,
        baseUrl: String,
        errorTypes: List<String>?,
        useStarToLog: Boolean,
        logsToExclude: Map<String, String>?
    ): Retrofit {
        // Full request and response bodies and headers are logged, and the lines go to
        // ServerLogger rather than the default logger.
        val logging = HttpLoggingInterceptor(
            ServerLogger(context, moduleInfo)
        ).apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        // Interceptors run in the order they are added, so logging records the request before the
        // later interceptors act on it and records the response after they return.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(HeadersInterceptor(useStarToLog, logsToExclude))
            .addInterceptor(NetworkAvailabilityInterceptor(context))
            .addInterceptor(LoopbackRedirect)
            .build()

        // Lenient mode lets Gson accept JSON that strict parsing would reject, such as unquoted
        // names.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(
                TSCallAdapterFactory(context, errorTypes)
            )
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()
    }

    fun <T> createService(
        context: Context,
        moduleInfo: ITSModuleInfo,
        baseUrl: String,
        errorTypes: List<String>?,
        clazz: Class<T>,
        useStarToLog: Boolean,
        logsToExclude: Map<String, String>?
    ): T? {
        // A malformed base URL, or one with a path that does not end in a slash, throws here, and
        // create throws if clazz is not an interface; both cases become null.
        return try {
            val retrofit = buildRetrofit(
                context,
                moduleInfo,
                baseUrl,
                errorTypes,
                useStarToLog,
                logsToExclude
            )
            retrofit.create(clazz)
        } catch (_: Throwable) {
            null
        }
    }
}
