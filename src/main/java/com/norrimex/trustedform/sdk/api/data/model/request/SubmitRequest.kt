/*
 * Serializable OperationRequest holding a certificate id, a time and a consent string.
 */
package com.norrimex.trustedform.sdk.api.data.model.request

import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import kotlinx.serialization.Serializable

/**
 * Only certId can be reassigned; verbose is false unless set.
 */
@Serializable
data class SubmitRequest(
    var certId: String,
    val time: Long,
    val consent: String,
    val verbose: Boolean = false
) : OperationRequest
