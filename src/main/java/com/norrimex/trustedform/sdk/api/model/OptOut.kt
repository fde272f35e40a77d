/*
 * Groups the id, certificate id, consent id, view id and timestamp of one opt-out.
 */
package com.norrimex.trustedform.sdk.api.model

data class OptOut(
    val id: String,
    val certId: String,
    val consentId: String,
    val viewId: String,
    val timestamp: Long,
)
