/*
 * Groups the id, certificate id, consent id, view id and timestamp of one opt-in.
 */
package com.norrimex.trustedform.sdk.api.model

data class OptIn(
    val id: String,
    val certId: String,
    val consentId: String,
    val viewId: String,
    val timestamp: Long,
)
