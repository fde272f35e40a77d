package com.zaltetro.models

/**
 * The user's biometric login choice, stored in the data store. Built with `state`, read as `biometricEnabled`.
 */
data class BiometricState(
    val state: BiometricStateType
) {
    val biometricEnabled: BiometricStateType get() = state
}
