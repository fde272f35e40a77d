/*
 * Holds an opt-out record that ties together the cert, consent and view ids with a Long timestamp.
 */
package com.norrimex.trustedform.sdk.api.data.model.response

data class OptOutResponse(
    val id: String,
    val certId: String,
    val consentId: String,
    val viewId: String,
    val timestamp: Long
)
