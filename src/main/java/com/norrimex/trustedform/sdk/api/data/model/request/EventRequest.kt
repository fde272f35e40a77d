/*
 * Holds one event's certId, Long time, type, string metadata and verbose flag as a
 * kotlinx-serializable OperationRequest.
 */
package com.norrimex.trustedform.sdk.api.data.model.request

import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import kotlinx.serialization.Serializable

@Serializable
data class EventRequest(
    val certId: String,
    val time: Long,
    val type: String="",
    val metadata: Map<String, String> = emptyMap(),
    val verbose: Boolean = false
) : OperationRequest
