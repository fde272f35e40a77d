/*
 * Handles the Submit type by passing the request straight to CertificateRepository.submit and
 * returning its flow unchanged.
 */
package com.norrimex.trustedform.sdk.api.operation.executor

import com.norrimex.trustedform.sdk.api.data.model.request.SubmitRequest
import com.norrimex.trustedform.sdk.api.operation.OperationExecutor
import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import com.norrimex.trustedform.sdk.api.operation.OperationType
import com.norrimex.trustedform.sdk.api.repository.CertificateRepository

class SubmitExecutor(private val certificateRepository: CertificateRepository) : OperationExecutor {

    override fun isApplicable(type: OperationType) = type == OperationType.Submit

    /**
     * Check isApplicable first: a request that is not a SubmitRequest makes this cast throw
     * ClassCastException.
     */
    override fun execute(requestModel: OperationRequest) =
        certificateRepository.submit(requestModel as SubmitRequest)
}
