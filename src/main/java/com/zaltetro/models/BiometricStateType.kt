package com.zaltetro.models

/**
 * Whether the user allowed biometric login, declined it, or has not been asked.
 */
enum class BiometricStateType {
    ALLOWED, DENIED, NONE
}
