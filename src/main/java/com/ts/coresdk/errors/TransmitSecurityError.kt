package com.ts.coresdk.errors

import androidx.annotation.Keep

/**
 * Errors the core reports to the modules built on it; each carries its message.
 */
@Keep
sealed class TransmitSecurityError(val errorMessage: String) {
    class InternalError(errorMessage: String) : TransmitSecurityError(errorMessage)
    class ConnectionError(errorMessage: String) : TransmitSecurityError(errorMessage)
    class Disabled(errorMessage: String) : TransmitSecurityError(errorMessage)
    class NotSupportedActionError(errorMessage: String) : TransmitSecurityError(errorMessage)

    override fun toString(): String = errorMessage
}
