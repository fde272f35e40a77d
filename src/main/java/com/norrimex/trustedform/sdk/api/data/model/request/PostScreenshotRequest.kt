/*
 * Serializable OperationRequest whose only field is a Long time value.
 */
package com.norrimex.trustedform.sdk.api.data.model.request

import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import kotlinx.serialization.Serializable

@Serializable
data class PostScreenshotRequest(val time: Long) : OperationRequest
