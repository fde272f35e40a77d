/*
 * Retrofit call that fetches the public IP address as JSON.
 */
package com.norrimex.trustedform.sdk.api.data.endpoints

import com.norrimex.trustedform.sdk.api.data.model.response.PublicIpResponse

import retrofit2.http.GET

interface PublicIpEndpoint {

    @GET("/?format=json")
    suspend fun getPublicIp() : PublicIpResponse
}
