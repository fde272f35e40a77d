package com.ts.coresdk.network.retrofit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The setting that points the SDK's requests at stand-ins on this machine: the system property
 * "ts.sdk.loopback". Its value is either one origin ("http://127.0.0.1:8123"), which then takes
 * every request, or comma-separated host=origin pairs ("logs.example=http://127.0.0.1:8123"). A
 * request whose host it names goes to that origin with the same path and query; without the
 * property the hosts in the code are used.
 */
internal object LoopbackRedirect : Interceptor {
    const val PROPERTY = "ts.sdk.loopback"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val setting = System.getProperty(PROPERTY)?.trim().orEmpty()
        val target = setting.split(',').map { it.trim() }.firstNotNullOfOrNull { entry ->
            when {
                entry.isEmpty() -> null
                !entry.contains('=') -> entry
                entry.substringBefore('=') == request.url.host -> entry.substringAfter('=')
                else -> null
            }
        } ?: return chain.proceed(request)
        val origin = target.toHttpUrl()
        val url = request.url.newBuilder().scheme(origin.scheme).host(origin.host).port(origin.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
