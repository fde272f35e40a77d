/*
 * Handles the Event type by passing the request straight to CertificateRepository.event and
 * returning its flow unchanged.
 */
package com.norrimex.trustedform.sdk.api.operation.executor

import com.norrimex.trustedform.sdk.api.data.model.request.EventRequest
import com.norrimex.trustedform.sdk.api.operation.OperationExecutor
import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import com.norrimex.trustedform.sdk.api.operation.OperationType
import com.norrimex.trustedform.sdk.api.repository.CertificateRepository

class EventExecutor(private val certificateRepository: CertificateRepository) : OperationExecutor {

    override fun isApplicable(type: OperationType) = type == OperationType.Event

    /**
     * Check isApplicable first: a request that is not an EventRequest makes this cast throw
     * ClassCastException.
     */
    override fun execute(requestModel: OperationRequest) =
        certificateRepository.event(requestModel as EventRequest)
}
