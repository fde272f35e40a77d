/*
 * Builds the two Retrofit clients: the library one uses the base URL stored in shared preferences
 * and sends every call through the logging and then the token interceptor, while the public IP one
 * uses a plain client. Both parse JSON with a Moshi instance that uses Kotlin reflection adapters.
 */
package com.norrimex.trustedform.sdk.api.di

import android.content.SharedPreferences
import com.norrimex.trustedform.sdk.api.data.interceptor.TokenInterceptor
import com.norrimex.trustedform.sdk.api.extensions.getAPIUrl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitModule {

    internal fun provideLibraryRetrofit(sharedPreferences: SharedPreferences): Retrofit {
        val moshi = provideMoshi()
        // Each call builds a fresh Moshi, client and interceptors, since nothing here is cached.
        val okHttpClient = provideOkHttpClient(provideLoggingInterceptor(), provideTokenInterceptor(sharedPreferences))
        return provideRetrofit(okHttpClient, moshi, sharedPreferences)
    }

    /**
     * Plain client without TokenInterceptor, so calls to ipify never go through it. The system property
     * trustedform.publicIpUrl, when set, points the lookup at another host (the loopback stand-in in tests).
     */
    internal fun providePublicIpRetrofit(): Retrofit =
        Retrofit.Builder()
        .baseUrl(System.getProperty("trustedform.publicIpUrl") ?: "https://api.ipify.org")
        .client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(provideMoshi()))
        .build()

    /**
     * Left at OkHttp's default level, which logs nothing.
     */
    private fun provideLoggingInterceptor() = HttpLoggingInterceptor()

    private fun provideMoshi() = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Application interceptors run in the order added, so the logger sees each request before
     * TokenInterceptor changes it.
     */
    private fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        tokenInterceptor: TokenInterceptor
    ) = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(tokenInterceptor)
        .build()

    /**
     * The base URL is read once here, so a later change in preferences only affects a Retrofit
     * built afterwards.
     */
    private fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi, sharedPreferences: SharedPreferences) =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(sharedPreferences.getAPIUrl())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

    private fun provideTokenInterceptor(sharedPreferences: SharedPreferences) = TokenInterceptor(sharedPreferences)
}
