/*
 * Describes a stored certificate: its ids, app version, geographic location, and start and end
 * timestamps.
 */
package com.norrimex.trustedform.sdk.api.data.model.response

data class CertificateResponse(
    val id: String,
    val consumerId: String,
    val appId: String,
    val appVersion: String,
    val geo: CertificateGeo,
    val startTimestamp: Long,
    val endTimestamp: Long
) {
    /**
     * Latitude and longitude pair for the certificate's location.
     */
    data class CertificateGeo(
        val latitude: Double,
        val longitude: Double
    )
}
