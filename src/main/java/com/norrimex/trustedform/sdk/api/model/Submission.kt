/*
 * Pairs a submission id with its certificate id and a timestamp.
 */
package com.norrimex.trustedform.sdk.api.model

data class Submission(
    val id: String,
    val certId: String,
    val timestamp: Long,
)
