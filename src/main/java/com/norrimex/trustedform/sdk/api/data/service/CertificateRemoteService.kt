package com.norrimex.trustedform.sdk.api.data.service

import com.norrimex.trustedform.sdk.api.data.model.request.CreateCertificateRequest
import com.norrimex.trustedform.sdk.api.data.model.request.EventRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptInRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptOutRequest
import com.norrimex.trustedform.sdk.api.data.model.request.ScreenshotRequest
import com.norrimex.trustedform.sdk.api.data.model.request.SubmitRequest
import com.norrimex.trustedform.sdk.api.data.model.response.CertificateCreationResponse
import com.norrimex.trustedform.sdk.api.data.model.response.PostScreenshotResponse

import kotlinx.coroutines.flow.Flow

/**
 * Each call returns a Flow; collect it to get the response. Flows of Unit signal only completion
 * or failure.
 */
internal interface CertificateRemoteService {

    /**
     * Creates a certificate
     */
    fun createCertificate(request: CreateCertificateRequest): Flow<CertificateCreationResponse>

    /**
     * Post an event to TrustedForm
     */
    fun event(request: EventRequest): Flow<Unit>

    /***
     * Opt into an email or sms list
     */
    fun optIn(request: OptInRequest): Flow<Unit>

    /***
     * Opt out of an email or sms list
     */
    fun optOut(request: OptOutRequest): Flow<Unit>

    /***
     * Submit a new screenshot
     */
    fun postScreenshot(request: ScreenshotRequest): Flow<PostScreenshotResponse>

    /***
     * Submit a request
     */
    fun submit(request: SubmitRequest): Flow<Unit>

    /***
     * upload a screenshot
     */
    fun uploadScreenshot(url: String, filePath: String): Flow<Unit>
}
