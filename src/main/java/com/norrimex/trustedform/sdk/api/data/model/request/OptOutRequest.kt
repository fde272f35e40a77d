/*
 * Serializable OperationRequest holding a certificate id, time, consent and verbose flag; verbose
 * defaults to false, and only certId can be reassigned.
 */
package com.norrimex.trustedform.sdk.api.data.model.request

import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import kotlinx.serialization.Serializable

@Serializable
data class OptOutRequest(
    var certId: String,
    val time: Long,
    val consent: String,
    val verbose: Boolean = false
) : OperationRequest
