package com.zaltetro.models

/**
 * UNKNOWN until the version check has answered.
 */
enum class AppUpdateType {
    REQUIRED, OPTIONAL, NONE, UNKNOWN
}
