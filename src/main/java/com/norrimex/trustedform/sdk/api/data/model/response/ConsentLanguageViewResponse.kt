/*
 * Records one view of consent language, linked by id to a certificate and a consent, with untyped
 * variable values.
 */
package com.norrimex.trustedform.sdk.api.data.model.response

data class ConsentLanguageViewResponse(
    val id: String,
    val certId: String,
    val consentId: String,
    val language: String,
    val variableValues: List<Any>,
    val startTimestamp: Long,
    val endTimestamp: Long
)
