package com.zaltetro.models

/**
 * The outcome of the app version check with the service's message, if any. Built with `updateType`, read as `type`.
 */
data class AppUpdate(
    val updateType: AppUpdateType,
    val message: String? = null
) {
    val type: AppUpdateType get() = updateType
}
