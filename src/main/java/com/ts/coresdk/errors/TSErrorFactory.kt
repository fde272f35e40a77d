package com.ts.coresdk.errors

import androidx.annotation.Keep

@Keep
object TSErrorFactory {
    fun createDisabledError(moduleName: String): TransmitSecurityError.Disabled =
        TransmitSecurityError.Disabled("$moduleName is disabled")

    fun createConnectionError(): TransmitSecurityError.ConnectionError =
        TransmitSecurityError.ConnectionError("Connection error")

    fun createInternalError(): TransmitSecurityError.InternalError =
        TransmitSecurityError.InternalError("Internal error")

    fun createNotSupportedActionError(actionName: String): TransmitSecurityError.NotSupportedActionError =
        TransmitSecurityError.NotSupportedActionError("Action $actionName is not supported")

    fun createInitializeError(moduleName: String): TransmitSecurityError.InternalError =
        TransmitSecurityError.InternalError("$moduleName is not initialized, call initialize first")
}
