/*
 * Fetches offer data and offer layouts for a form over HTTP through a Retrofit OffersService. Each
 * fetch builds a fresh OkHttp client and Retrofit instance through offersApi, but all of them
 * share one cookie jar persisted in SharedPreferences, so cookies set by one call are sent on
 * later ones and survive app restarts. Both fetch methods return the parsed body only on a
 * successful response; unsuccessful responses and thrown exceptions both become null, and
 * exceptions are logged with Timber.
 */
package com.zaltetro.repositories

import android.content.Context
import android.content.pm.ApplicationInfo
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zaltetro.models.offers.OffersDataRequest
import com.zaltetro.repositories.dto.offers.layout.OffersLayoutResponseDto
import com.zaltetro.repositories.dto.offers.offersdata.OffersDataResponseDto
import com.zaltetro.repositories.retrofit.OffersService
import com.zaltetro.repositories.retrofit.serverRedirectInterceptor
import com.zaltetro.util.chuckerInterceptor
import com.zaltetro.util.isChuckerEnabled
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

class OffersRepository(
    val context: Context,
    val authStateRepository: AuthStateRepository,
    private val timeout: Long = 10L,
    private val baseUrl: HttpUrl
) : AbstractServiceRepository() {

    /**
     * Created once per repository and reused by every client offersApi builds; the cache keeps
     * cookies in memory while the persistor writes them to SharedPreferences.
     */
    private val cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))

    private fun offersApi(): OffersService {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.cookieJar(cookieJar)
        // One timeout value, in seconds, bounds both reading and connecting; the default is 10.
        okHttpClientBuilder.readTimeout(timeout, TimeUnit.SECONDS)
        okHttpClientBuilder.connectTimeout(timeout, TimeUnit.SECONDS)
        okHttpClientBuilder.retryOnConnectionFailure(true)

        okHttpClientBuilder.addInterceptor(serverRedirectInterceptor)
        // Full body logging is added only when the installed app is marked debuggable.
        if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            okHttpClientBuilder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        if (isChuckerEnabled()) {
            okHttpClientBuilder.addInterceptor(chuckerInterceptor)
        }

        val gson: Gson = GsonBuilder()
            .create()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClientBuilder.build())
            .build()
            .create(OffersService::class.java)
    }

    suspend fun fetchOffersData(
        formUUID: String,
        sessionId: String
    ): OffersDataResponseDto? = try {
        val response = offersApi().fetchOffersData(
            offersDataRequest = OffersDataRequest(formId = formUUID),
            sessionId = sessionId
        )
        // Duration is the raw response's received time minus its sent time in milliseconds, so a
        // request sent at 1000 and answered at 1350 gives 350.
        response.takeIf { it.isSuccessful }
            ?.body()
            ?.copy(duration = response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    suspend fun fetchOffersLayout(
        formUUID: String,
        layout: String
    ): OffersLayoutResponseDto? = try {
        // The map passed to fetchOffersLayout holds exactly two keys, formId and layout.
        val jsonFormUUID: MutableMap<String, String> = mutableMapOf("formId" to formUUID, "layout" to layout)
        val response = offersApi().fetchOffersLayout(jsonFormUUID)
        response.takeIf { it.isSuccessful }?.body()
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
