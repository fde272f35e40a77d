/*
 * Handles the OptIn type by passing the request straight to CertificateRepository.optIn and
 * returning its flow unchanged.
 */
package com.norrimex.trustedform.sdk.api.operation.executor

import com.norrimex.trustedform.sdk.api.data.model.request.OptInRequest
import com.norrimex.trustedform.sdk.api.operation.OperationExecutor
import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import com.norrimex.trustedform.sdk.api.operation.OperationType
import com.norrimex.trustedform.sdk.api.repository.CertificateRepository

class OptInExecutor(private val certificateRepository: CertificateRepository) : OperationExecutor {

    override fun isApplicable(type: OperationType) = type == OperationType.OptIn

    /**
     * Check isApplicable first: a request that is not an OptInRequest makes this cast throw
     * ClassCastException.
     */
    override fun execute(requestModel: OperationRequest) =
        certificateRepository.optIn(requestModel as OptInRequest)
}
