/*
 * Builds a Retrofit instance backed by its own OkHttp client and a Gson converter. Every client's
 * requests pass through the server redirect interceptor. Logging and Chucker interceptors are
 * added only when Chucker is enabled.
 */
package com.zaltetro.repositories.retrofit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zaltetro.util.chuckerInterceptor
import com.zaltetro.util.isChuckerEnabled
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {

    /**
     * One timeout, in seconds, is used for both connect and read.
     */
    fun getClient(timeout: Long, baseUrl: HttpUrl, disableHtmlEscaping:Boolean = false): Retrofit {

        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(timeout, TimeUnit.SECONDS)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .addInterceptor(serverRedirectInterceptor)

        if (isChuckerEnabled()) {
            okHttpClient.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            okHttpClient.addInterceptor(chuckerInterceptor)
        }

        val gsonBuilder = GsonBuilder()
        if(disableHtmlEscaping){
            gsonBuilder.disableHtmlEscaping()
        }
        val gson: Gson = gsonBuilder.create()

        // Each call creates a new OkHttpClient and Gson.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient.build())
            .build()
    }
}
