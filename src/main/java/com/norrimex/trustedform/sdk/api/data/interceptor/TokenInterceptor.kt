/*
 * OkHttp interceptor that adds a bearer Authorization header to each request whose URL contains
 * the API URL stored in shared preferences, and passes every other request through unchanged.
 */
package com.norrimex.trustedform.sdk.api.data.interceptor

import android.content.SharedPreferences

import com.norrimex.trustedform.sdk.api.extensions.APIUrl
import com.norrimex.trustedform.sdk.api.extensions.token

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenInterceptor(private val sharedPreferences: SharedPreferences) : Interceptor {

    companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The token and base URL are read on every request, so new preference values take effect
        // without rebuilding the client.
        val token = sharedPreferences.token
        val baseUrl = sharedPreferences.APIUrl
        val headerValue = "Bearer $token"
        val request: Request = chain.request()

        // Only requests to the SDK's own API get the bearer token
        return if (request.url.toString().contains(baseUrl)) {
            val newRequest = request.newBuilder().header(AUTHORIZATION_HEADER, headerValue)
            chain.proceed(newRequest.build())
        } else {
            chain.proceed(request)
        }
    }

}
