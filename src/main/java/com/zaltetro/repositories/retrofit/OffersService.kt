/*
 * Retrofit service for offers: a POST sends an OffersDataRequest body with the click-session
 * header, and a GET fetches the layout. Both return the raw Response, so non-2xx statuses come
 * back to callers without throwing.
 */
package com.zaltetro.repositories.retrofit

import com.zaltetro.models.offers.OffersDataRequest
import com.zaltetro.repositories.dto.offers.layout.OffersLayoutResponseDto
import com.zaltetro.repositories.dto.offers.offersdata.OffersDataResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface OffersService {

    /**
     * This is an api to get the offers data
     *
     * @param offersDataRequest
     * @param sessionId
     * @return offers data
     */
    @POST("/api/offers/offerdata")
    suspend fun fetchOffersData(
        @Body offersDataRequest: OffersDataRequest,
        @Header("x-lt-clicksessionid") sessionId: String
    ): Response<OffersDataResponseDto>

    /**
     * Each requestMap entry becomes one query parameter, and the leading slash resolves the path
     * against the base URL's host root.
     */
    @GET("/api/offers")
    suspend fun fetchOffersLayout(
        @QueryMap requestMap: Map<String, String>
    ): Response<OffersLayoutResponseDto>
}
