/*
 * Declares one flow-returning call per certificate action; the five Flow<Unit> calls are what the
 * executors forward to, while createCertificate is the only one whose flow carries data.
 */
package com.norrimex.trustedform.sdk.api.repository

import com.norrimex.trustedform.sdk.api.data.model.request.CreateCertificateRequest
import com.norrimex.trustedform.sdk.api.data.model.request.EventRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptInRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptOutRequest
import com.norrimex.trustedform.sdk.api.data.model.request.ScreenshotRequest
import com.norrimex.trustedform.sdk.api.data.model.request.SubmitRequest
import com.norrimex.trustedform.sdk.api.model.Certificate
import kotlinx.coroutines.flow.Flow

interface CertificateRepository {

    /**
     * The element type is nullable, so collectors must handle a null emission as well as a
     * Certificate.
     */
    fun createCertificate(request: CreateCertificateRequest): Flow<Certificate?>

    fun sendScreenshot(request: ScreenshotRequest): Flow<Unit>

    fun optIn(request: OptInRequest): Flow<Unit>

    fun optOut(request: OptOutRequest): Flow<Unit>

    fun submit(request: SubmitRequest): Flow<Unit>

    fun event(request: EventRequest): Flow<Unit>
}
