package com.ts.coresdk.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the caller's extra headers to every request; with useSsl a plain http request is sent as
 * https.
 */
internal class HeadersInterceptor(
    private val useSsl: Boolean,
    private val headers: Map<String, String>?,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        headers?.forEach { (name, value) -> builder.header(name, value) }
        if (useSsl && !request.isHttps) {
            builder.url(request.url.newBuilder().scheme("https").build())
        }
        return chain.proceed(builder.build())
    }
}
