/*
 * Carries the identifier of one alert detail to acknowledge.
 */
package com.zaltetro.repositories.dto.creditmonitoring

data class AcknowledgeAlertRequest(
    var alertDetailId: String,
)
