/*
 * Defines a closed set of error outcomes, each a data class carrying a message, so callers can
 * branch on them with an exhaustive when. The Keep annotations stop code shrinking from removing
 * or renaming these types.
 */
package com.ts.coresdk.crypto.api

import androidx.annotation.Keep

@Keep
sealed class SignBiometricAuthenticateError(open val errorMsg: String?) {
    @Keep
    data class UnableToProcess(override val errorMsg: String) : SignBiometricAuthenticateError(
        errorMsg
    )

    @Keep
    data class TimeOut(override val errorMsg: String) : SignBiometricAuthenticateError(errorMsg)

    @Keep
    data class NoSpace(override val errorMsg: String) : SignBiometricAuthenticateError(errorMsg)

    @Keep
    data class Canceled(override val errorMsg: String) : SignBiometricAuthenticateError(errorMsg)

    @Keep
    data class Lockout(override val errorMsg: String) : SignBiometricAuthenticateError(errorMsg)

    @Keep
    data class LockoutPermanent(override val errorMsg: String) : SignBiometricAuthenticateError(
        errorMsg
    )

    @Keep
    data class UserCanceled(override val errorMsg: String) : SignBiometricAuthenticateError(
        errorMsg
    )

    @Keep
    data class NegativeButton(override val errorMsg: String) : SignBiometricAuthenticateError(
        errorMsg
    )

    @Keep
    data class NoMatch(override val errorMsg: String?) : SignBiometricAuthenticateError(errorMsg)

    @Keep
    data class UnKnown(override val errorMsg: String?) : SignBiometricAuthenticateError(errorMsg)

    /**
     * Only variant that also holds a Throwable, which may be null; its data-class equality
     * compares both message and throwable.
     */
    @Keep
    data class Other(override val errorMsg: String?, val t: Throwable?) :
        SignBiometricAuthenticateError(errorMsg)
}
