/*
 * Declares the Retrofit calls for the certificate API. createNewCert opens a certificate, and the
 * other calls act on an existing one through its certId path segment: events, opt-in and opt-out
 * records, screenshots and the final submit. Calls returning Response<Unit> hand back the HTTP
 * status for the caller to check. The two calls that return a parsed body throw on a non-2xx
 * reply.
 */
package com.norrimex.trustedform.sdk.api.data.endpoints

import com.norrimex.trustedform.sdk.api.data.model.request.CreateCertificateRequest
import com.norrimex.trustedform.sdk.api.data.model.request.EventRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptInRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptOutRequest
import com.norrimex.trustedform.sdk.api.data.model.request.PostScreenshotRequest
import com.norrimex.trustedform.sdk.api.data.model.request.SubmitRequest
import com.norrimex.trustedform.sdk.api.data.model.response.CertificateCreationResponse
import com.norrimex.trustedform.sdk.api.data.model.response.PostScreenshotResponse

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface CertificateEndpoint {

    /**
     * A leading slash resolves against the host root of the base URL, which drops any path the
     * base URL carries.
     */
    @POST("/mobile/certs")
    suspend fun createNewCert(@Body request: CreateCertificateRequest) : CertificateCreationResponse

    @POST("/mobile/certs/{certId}/events")
    suspend fun event(
        @Path("certId") certId: String,
        @Body eventRequest: EventRequest
    ): Response<Unit>

    @POST("/mobile/certs/{certId}/opt_in")
    suspend fun optIn(@Path("certId") certId: String, @Body request: OptInRequest): Response<Unit>

    @POST("/mobile/certs/{certId}/opt_out")
    suspend fun optOut(@Path("certId") certId: String, @Body request: OptOutRequest): Response<Unit>

    @POST("/mobile/certs/{certId}/screenshots")
    suspend fun postScreenshot( @Path("certId") certId: String, @Body request: PostScreenshotRequest): PostScreenshotResponse

    @PUT
    suspend fun uploadScreenshot(@Url url: String, @Body requestBody: RequestBody): Response<Unit>

    @POST("/mobile/certs/{certId}/submit")
    suspend fun submit(@Path("certId") certId: String, @Body request: SubmitRequest): Response<Unit>
}
