/*
 * Holds an opt-in's certId, time, consent and verbose flag as a serializable OperationRequest;
 * only certId can be reassigned after construction.
 */
package com.norrimex.trustedform.sdk.api.data.model.request

import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import kotlinx.serialization.Serializable

@Serializable
data class OptInRequest(
    var certId: String,
    val time: Long,
    val consent: String,
    val verbose: Boolean = false
) : OperationRequest
