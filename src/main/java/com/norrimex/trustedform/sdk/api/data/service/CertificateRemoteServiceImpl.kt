/*
 * Wraps each certificate endpoint call in a cold Flow, so nothing is sent until a collector
 * subscribes, and each new collection repeats the call. Every method runs its endpoint call
 * through the inherited request helper and emits exactly one value after it returns: the response
 * for creation and screenshot posting, otherwise Unit with the reply body discarded.
 */
package com.norrimex.trustedform.sdk.api.data.service

import com.norrimex.trustedform.sdk.api.data.endpoints.CertificateEndpoint
import com.norrimex.trustedform.sdk.api.data.model.request.CreateCertificateRequest
import com.norrimex.trustedform.sdk.api.data.model.request.EventRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptInRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptOutRequest
import com.norrimex.trustedform.sdk.api.data.model.request.PostScreenshotRequest
import com.norrimex.trustedform.sdk.api.data.model.request.ScreenshotRequest
import com.norrimex.trustedform.sdk.api.data.model.request.SubmitRequest
import com.norrimex.trustedform.sdk.api.data.model.response.CertificateCreationResponse
import com.norrimex.trustedform.sdk.api.data.model.response.PostScreenshotResponse
import com.norrimex.trustedform.sdk.api.data.service.base.ApiService

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.RequestBody.Companion.asRequestBody

class CertificateRemoteServiceImpl(private val endpoint: CertificateEndpoint) : ApiService(), CertificateRemoteService {
    override fun createCertificate(request: CreateCertificateRequest): Flow<CertificateCreationResponse> = flow {
        val response = request { endpoint.createNewCert(request) }
        emit(response)
    }

    override fun event(request: EventRequest): Flow<Unit> = flow {
        // certId is read from the request and passed as its own argument, alongside the whole
        // request object.
        request { endpoint.event(request.certId, request).body() }
        emit(Unit)
    }

    override fun optIn(request: OptInRequest): Flow<Unit> = flow {
        request { endpoint.optIn(request.certId, request).body() }
        emit(Unit)
    }

    override fun optOut(request: OptOutRequest): Flow<Unit> = flow {
        request { endpoint.optOut(request.certId, request).body() }
        emit(Unit)
    }

    override fun postScreenshot(request: ScreenshotRequest): Flow<PostScreenshotResponse> = flow {
        // Only time is copied into PostScreenshotRequest; certId travels as the separate first
        // argument.
        val response = request { endpoint.postScreenshot(request.certId, PostScreenshotRequest(request.time)) }
        emit(response)
    }

    override fun submit(request: SubmitRequest): Flow<Unit> = flow {
        request { endpoint.submit(request.certId, request).body() }
        emit(Unit)
    }

    override fun uploadScreenshot(url: String, filePath: String): Flow<Unit> = flow {
        // No media type is given, and OkHttp reads the file only when writing the body, so a
        // missing file fails during the upload rather than here.
        val body = File(filePath).asRequestBody()
        request { endpoint.uploadScreenshot(url, body).body() }
        emit(Unit)
    }

}
