/*
 * Holds a submission record with its id, cert id and a Long timestamp.
 */
package com.norrimex.trustedform.sdk.api.data.model.response

data class SubmissionResponse(
    val id: String,
    val certId: String,
    val timestamp: Long
)
