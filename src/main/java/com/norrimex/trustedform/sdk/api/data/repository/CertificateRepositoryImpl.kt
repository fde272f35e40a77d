/*
 * Adapts the remote certificate service to the repository interface, passing each request straight
 * to the service and returning its Flow. Only certificate creation changes the output, mapping the
 * remote response to the domain Certificate through RemoteMapper. Sending a screenshot chains two
 * calls: postScreenshot first returns an upload URL, then the file at the request path is uploaded
 * to that URL.
 */
package com.norrimex.trustedform.sdk.api.data.repository

import com.norrimex.trustedform.sdk.api.data.mapper.RemoteMapper
import com.norrimex.trustedform.sdk.api.data.model.request.CreateCertificateRequest
import com.norrimex.trustedform.sdk.api.data.model.request.EventRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptInRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptOutRequest
import com.norrimex.trustedform.sdk.api.data.model.request.ScreenshotRequest
import com.norrimex.trustedform.sdk.api.data.model.request.SubmitRequest
import com.norrimex.trustedform.sdk.api.data.service.CertificateRemoteService
import com.norrimex.trustedform.sdk.api.model.Certificate
import com.norrimex.trustedform.sdk.api.repository.CertificateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

internal class CertificateRepositoryImpl(private val service: CertificateRemoteService) : CertificateRepository {

    override fun createCertificate(request: CreateCertificateRequest): Flow<Certificate> =
        service.createCertificate(request).map(RemoteMapper::mapCertificateToDomainModel)

    override fun event(request: EventRequest): Flow<Unit> = service.event(request)

    override fun optIn(request: OptInRequest): Flow<Unit> = service.optIn(request)

    override fun optOut(request: OptOutRequest): Flow<Unit> = service.optOut(request)

    /**
     * flatMapConcat starts the upload only after postScreenshot emits, and runs one upload per
     * emitted response, in order. An upload failure is caught and replaced with Unit, so the flow
     * still completes, but an error from postScreenshot itself still reaches the collector.
     */
    override fun sendScreenshot(request: ScreenshotRequest): Flow<Unit> =
        service.postScreenshot(request)
            .flatMapConcat { service.uploadScreenshot(it.s3_upload_url, request.path).catch { emit(Unit) } }

    override fun submit(request: SubmitRequest): Flow<Unit> = service.submit(request)
}
