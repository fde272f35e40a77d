/*
 * Declares two GET calls that return no body, so callers read only the status and headers.
 */
package com.zaltetro.repositories.retrofit

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SplitterService {

    @GET
    suspend fun fetchUrlFromDeeplink(@Url url: String): Response<Void>

    @GET("/api/split")
    suspend fun fetchSplitter(@QueryMap map: Map<String, String>): Response<Void>
}
