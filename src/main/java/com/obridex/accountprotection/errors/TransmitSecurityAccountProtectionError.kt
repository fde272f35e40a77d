/*
 * Wraps the shared core error types in a sealed hierarchy so callers can match exhaustively on
 * internal, connection, disabled and unsupported-action errors, each carrying the wrapped error's
 * message.
 */
package com.obridex.accountprotection.errors

import androidx.annotation.Keep
import com.ts.coresdk.errors.TransmitSecurityError

@Keep
sealed class TransmitSecurityAccountProtectionError(val errorMessage: String) {

    /**
     * Being final stops the data subclasses from generating their own toString, so printing any
     * error yields only its message.
     */
    final override fun toString(): String {
        return errorMessage
    }

    data class InternalError(
        private val internalError: TransmitSecurityError.InternalError
    ) : TransmitSecurityAccountProtectionError(internalError.errorMessage)

    data class ConnectionError(
        private val connectionError: TransmitSecurityError.ConnectionError
    ) : TransmitSecurityAccountProtectionError(connectionError.errorMessage)

    data class DisabledError(
        private val disabledError: TransmitSecurityError.Disabled
    ) : TransmitSecurityAccountProtectionError(disabledError.errorMessage)

    data class NotSupportedActionError(
        private val notSupportedError: TransmitSecurityError.NotSupportedActionError
    ) : TransmitSecurityAccountProtectionError(notSupportedError.errorMessage)
}
