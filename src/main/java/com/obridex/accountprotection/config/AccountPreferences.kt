package com.obridex.accountprotection.config

/**
 * Configuration for account protection.
 */
object AccountPreferences {

    /** Primary API endpoint */
    var baseUrl: String = "https://api.vendor.example/"
    set(value) {
        // Forces a trailing slash so appended paths join; a base already ending in "device/"
        // becomes the risk endpoint unchanged.
        field = if (value.endsWith("/")) value else "$value/"
        // Risk Collect endpoint auto-mapping
        riskCollectUrl = if (field.endsWith("device/")) field
                        else "${field}risk-collect/device/"
    }

    /** Risk Collection endpoint (device data) */
    var riskCollectUrl: String = "https://api.vendor.example/risk-collect/device/"
        /**
         * Only the baseUrl setter writes this, keeping it derived from baseUrl.
         */
        private set

    var clientId: String = ""

    /** The base URL, client id and user id that initialize sets. */
    val serverEndpoints: ServerEndpoints get() = ServerEndpoints

    /** The client id names the tenant in the logs' metadata. */
    fun getTenantId(): String = clientId
    var clientSecret: String = ""
}
