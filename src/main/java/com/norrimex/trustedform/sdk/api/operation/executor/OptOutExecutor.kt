/*
 * Handles the OptOut type by passing the request straight to CertificateRepository.optOut and
 * returning its flow unchanged.
 */
package com.norrimex.trustedform.sdk.api.operation.executor

import com.norrimex.trustedform.sdk.api.data.model.request.OptOutRequest
import com.norrimex.trustedform.sdk.api.operation.OperationExecutor
import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import com.norrimex.trustedform.sdk.api.operation.OperationType
import com.norrimex.trustedform.sdk.api.repository.CertificateRepository

class OptOutExecutor(private val certificateRepository: CertificateRepository) : OperationExecutor {

    override fun isApplicable(type: OperationType) = type == OperationType.OptOut

    /**
     * Check isApplicable first: a request that is not an OptOutRequest makes this cast throw
     * ClassCastException.
     */
    override fun execute(requestModel: OperationRequest) =
        certificateRepository.optOut(requestModel as OptOutRequest)
}
