/*
 * Resolves a splitter id or a deeplink into redirect data by calling SplitterService and reading
 * the Location header of the response. Each public call builds a new OkHttp and Retrofit client,
 * but they all share one persistent cookie jar, so cookies set by one request are sent on later
 * ones and are kept in shared preferences across restarts. The client does not follow redirects,
 * so 307 and 302 responses reach this code. fetchPhoenixFormMetadata turns a 307 into
 * PhoenixFormMetadata and otherwise returns null. fetchUrlFromDeeplink returns the location, an
 * empty string, or an error marker string.
 */
package com.zaltetro.repositories

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.zaltetro.models.phoenix.PhoenixFormMetadata
import com.zaltetro.repositories.retrofit.SplitterService
import com.zaltetro.repositories.retrofit.serverRedirectInterceptor
import com.zaltetro.util.chuckerInterceptor
import com.zaltetro.util.isChuckerEnabled
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.apache.hc.core5.net.URIBuilder
import retrofit2.Response
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Repository for splitter service
 */
class SplitterRepository(
    private val timeout: Long,
    private val baseUrl: HttpUrl,
    val context: Context
) : AbstractServiceRepository() {

    /**
     * Kept as a field so every client built by splitterApi reuses the same cookie store.
     */
    private val cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))

    /**
     * A new client is built on every call; the timeout value is applied in seconds to both read
     * and connect.
     */
    private fun splitterApi(): SplitterService {

        val okHttpClientBuilder = OkHttpClient.Builder().apply {
            readTimeout(timeout, TimeUnit.SECONDS)
            connectTimeout(timeout, TimeUnit.SECONDS)
            addInterceptor(serverRedirectInterceptor)
            retryOnConnectionFailure(true)
            cookieJar(cookieJar)
            followRedirects(false) // followRedirects(false) is needed to intercept code 307 on fetchSplitter
            // These are added after serverRedirectInterceptor, so as application interceptors they
            // run after it.
            if (isChuckerEnabled()) {
                addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                addInterceptor(chuckerInterceptor)
            }
        }

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClientBuilder.build())
            .build()

        return retrofit.create(SplitterService::class.java)
    }

    suspend fun fetchPhoenixFormMetadata(splitterId: String, clickSessionId: String): PhoenixFormMetadata? {
        val fetchSplitterResponse: Response<Void>
        val service = splitterApi()
        try {
            // A splitter id may carry its own query string: "abc?x=1" gives splitterid "abc" plus
            // x "1". A query param named splitterid would overwrite the path value, and for
            // repeated names toMap keeps the last one.
            val urlPathParsed = splitterId.split("?").first()
            val queryParams: MutableMap<String, String> = mutableMapOf("splitterid" to urlPathParsed)
            URIBuilder(splitterId).queryParams.map { it.name to it.value }.toMap().let {
                queryParams.putAll(it)
            }
            // Set last so the click session id always replaces any sessionid in the splitter id's
            // query.
            queryParams["sessionid"] = clickSessionId

            fetchSplitterResponse = service.fetchSplitter(queryParams)
        } catch (e: Exception) {
            // A failure to parse the splitter id or a network failure both end here as null.
            return null
        }

        try {
            // Only a 307 yields metadata; 200, 302 and every other code fall through to the null
            // at the end.
            if (fetchSplitterResponse.code() == 307) {
                // OkHttp header lookup ignores case. A missing or unparsable location is caught
                // below and gives null.
                val lenderInitializeMetaDataUrl = fetchSplitterResponse.headers()["location"]
                val uri = URIBuilder(lenderInitializeMetaDataUrl)
                val lenderInitializeMetaDataUrlPathParsed = uri.path.trim()

                val lenderInitializeMetaDataUrlQueryParams = uri.queryParams.map { it.name to it.value }.toMap()

                // The form id is the location's formId parameter, else its last path segment.
                return PhoenixFormMetadata(
                    formId = lenderInitializeMetaDataUrlQueryParams["formId"] ?: lenderInitializeMetaDataUrlPathParsed.substringAfterLast('/'),
                    parameters = lenderInitializeMetaDataUrlQueryParams,
                    path = lenderInitializeMetaDataUrlPathParsed,
                    referrer = fetchSplitterResponse.headers()["x-splitter-referer"],
                    location = lenderInitializeMetaDataUrl
                )
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    /**
     * Returns the location for a 307, a 302 or any 2xx response, an empty string when that header
     * is absent or empty, and "DeeplinkRedirectionFetchError" for other codes or exceptions.
     * Callers must tell this marker apart from a URL.
     */
    suspend fun fetchUrlFromDeeplink(url: String): String? {
        var fetchSplitterResponse: Response<Void>

        try {
            fetchSplitterResponse = splitterApi().fetchUrlFromDeeplink(url)
        } catch (e: Exception) {
            return "DeeplinkRedirectionFetchError"
        }

        try {
            return if (fetchSplitterResponse.code() == 307 || fetchSplitterResponse.code() == 302 || fetchSplitterResponse.isSuccessful) {
                if (!fetchSplitterResponse.headers()["location"].isNullOrEmpty()) {
                    fetchSplitterResponse.headers()["location"]
                } else ""
            } else "DeeplinkRedirectionFetchError"
        } catch (e: Exception) {
            return "DeeplinkRedirectionFetchError"
        }
    }
}
