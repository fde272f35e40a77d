package com.zaltetro.repositories.retrofit

import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

//HEADERS
const val HEADER_AUTHORIZATION = "Authorization"

const val HEADER_CONTENT_TYPE = "Content-Type"

/**
 * Names from the W3C Trace Context and Baggage standards.
 */
const val HEADER_TRACE_PARENT = "traceparent"

const val HEADER_BAGGAGE = "baggage"


//LT HEADERS

const val LT_HEADER_FORWARDED_FOR = "x-lt-forwarded-for-application"

const val LT_HEADER_FORWARDED_FOR_VERSION = "x-lt-forwarded-for-application-version"

/**
 * HTTP header names match case-insensitively, so lower case is fine.
 */
const val LT_HEADER_CLICK_SESSION_ID= "x-lt-clicksessionid"

const val LT_HEADERVAL_FORWARDED_FOR = "android"


//SERVER SETTING

/**
 * JVM system property: an origin such as http://127.0.0.1:8899 that every request of the app's clients goes to,
 * path and query kept. Unset, the hosts written in the code are used.
 */
const val SERVER_SETTING = "zaltetro.server"

fun serverOrigin(): HttpUrl? = System.getProperty(SERVER_SETTING)?.toHttpUrlOrNull()

/**
 * The url on the server setting's origin, or the url itself when the setting is unset.
 */
fun serverUrl(url: HttpUrl): HttpUrl =
    serverOrigin()?.let { url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build() } ?: url

fun serverUrl(url: String): String =
    serverOrigin()?.let { url.replaceFirst(Regex("^https?://[^/]+"), it.toString().removeSuffix("/")) } ?: url

/**
 * Added to each client the app builds, so its requests follow the server setting.
 */
val serverRedirectInterceptor = Interceptor { chain ->
    chain.proceed(chain.request().let { it.newBuilder().url(serverUrl(it.url)).build() })
}

/**
 * AppAuth's connections: its https-only default, or plain connections while the server setting is set.
 */
val serverConnectionBuilder = ConnectionBuilder { uri: Uri ->
    if (serverOrigin() == null) DefaultConnectionBuilder.INSTANCE.openConnection(uri)
    else URL(uri.toString()).openConnection() as HttpURLConnection
}
