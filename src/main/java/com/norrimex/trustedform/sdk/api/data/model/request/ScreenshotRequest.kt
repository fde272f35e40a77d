/*
 * Serializable OperationRequest holding a certificate id, a time and a path.
 */
package com.norrimex.trustedform.sdk.api.data.model.request

import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import kotlinx.serialization.Serializable

/**
 * Every field is var and can change after construction; path may be omitted.
 */
@Serializable
data class ScreenshotRequest(
    var certId: String,
    var time: Long,
    var path: String = ""
) : OperationRequest
