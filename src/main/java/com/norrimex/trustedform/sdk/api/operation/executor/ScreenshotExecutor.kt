/*
 * Handles the Screenshot type by passing the request straight to
 * CertificateRepository.sendScreenshot and returning its flow unchanged.
 */
package com.norrimex.trustedform.sdk.api.operation.executor

import com.norrimex.trustedform.sdk.api.data.model.request.ScreenshotRequest
import com.norrimex.trustedform.sdk.api.operation.OperationExecutor
import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import com.norrimex.trustedform.sdk.api.operation.OperationType
import com.norrimex.trustedform.sdk.api.repository.CertificateRepository

class ScreenshotExecutor(private val repository: CertificateRepository) : OperationExecutor {

    override fun isApplicable(type: OperationType) = type == OperationType.Screenshot

    /**
     * Check isApplicable first: a request that is not a ScreenshotRequest makes this cast throw
     * ClassCastException; the inferred Flow<Unit> still overrides Flow<Any?> because Flow is
     * covariant.
     */
    override fun execute(requestModel: OperationRequest) =
        repository.sendScreenshot(requestModel as ScreenshotRequest)
}
