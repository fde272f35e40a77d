/*
 * Describes one alert with nested Details; every field has a default, and only isNew can change
 * after construction.
 */
package com.zaltetro.repositories.dto.creditmonitoring

data class CreditMonitoringAlertDto(
    val alertType: String = "",
    val date: String = "",
    val details: Details = Details(),
    val impactInformation: String = "",
    val insightInformation: String = "",
    var isNew: Boolean = false,
    val treeAuthId: String = ""
)
