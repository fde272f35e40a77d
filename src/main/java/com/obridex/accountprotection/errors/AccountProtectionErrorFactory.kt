/*
 * Builds this module's error values by wrapping errors from TSErrorFactory in the matching
 * TransmitSecurityAccountProtectionError subclass, passing "TSAccountProtection" as the module
 * name where the factory takes one.
 */
package com.obridex.accountprotection.errors

import com.ts.coresdk.errors.TSErrorFactory

object AccountProtectionErrorFactory {
    /**
     * Returns the object itself, giving callers an instance accessor alongside direct object
     * access.
     */
    val instance: AccountProtectionErrorFactory get() = this

    fun disabledError(): TransmitSecurityAccountProtectionError.DisabledError =
        TransmitSecurityAccountProtectionError.DisabledError(
            TSErrorFactory.createDisabledError("TSAccountProtection")
        )

    fun connectionError(): TransmitSecurityAccountProtectionError.ConnectionError =
        TransmitSecurityAccountProtectionError.ConnectionError(
            TSErrorFactory.createConnectionError()
        )

    fun internalError(): TransmitSecurityAccountProtectionError.InternalError =
        TransmitSecurityAccountProtectionError.InternalError(
            TSErrorFactory.createInternalError()
        )

    fun notSupportedActionError(actionName: String): TransmitSecurityAccountProtectionError.NotSupportedActionError =
        TransmitSecurityAccountProtectionError.NotSupportedActionError(
            TSErrorFactory.createNotSupportedActionError(actionName)
        )

    /**
     * Initialization failures have no subclass of their own, so they come back as InternalError
     * built from createInitializeError, typed as the sealed base.
     */
    fun initializeError(): TransmitSecurityAccountProtectionError =
        TransmitSecurityAccountProtectionError.InternalError(
            TSErrorFactory.createInitializeError("TSAccountProtection")
        )
}
