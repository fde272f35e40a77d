/*
 * Closed set of cryptographic action failures, each carrying a message, with @Keep so code
 * shrinking leaves the classes and their names intact.
 */
package com.ts.coresdk.crypto.logic

import androidx.annotation.Keep

@Keep
sealed class CryptographyActionError(open val errorMsg: String?) {
    @Keep
    data class UnableToProcess(override val errorMsg: String): CryptographyActionError(errorMsg)
    @Keep
    data class TimeOut(override val errorMsg: String): CryptographyActionError(errorMsg)
    @Keep
    data class NoSpace(override val errorMsg: String): CryptographyActionError(errorMsg)
    @Keep
    data class Canceled(override val errorMsg: String): CryptographyActionError(errorMsg)
    @Keep
    data class Lockout(override val errorMsg: String): CryptographyActionError(errorMsg)
    @Keep
    data class LockoutPermanent(override val errorMsg: String): CryptographyActionError(errorMsg)
    @Keep
    data class UserCanceled(override val errorMsg: String): CryptographyActionError(errorMsg)
    @Keep
    data class NegativeButton(override val errorMsg: String): CryptographyActionError(errorMsg)

    /**
     * This is the only case that also carries a Throwable, and both its message and cause are
     * nullable, so consumers must handle missing values.
     */
    @Keep
    data class Other(override val errorMsg: String?, val t: Throwable?): CryptographyActionError(errorMsg)
    /**
     * NoMatch and UnKnown, like Other, accept a null message, unlike the eight cases above, whose
     * message is required.
     */
    @Keep
    data class NoMatch(override val errorMsg: String?): CryptographyActionError(errorMsg)
    @Keep
    data class UnKnown(override val errorMsg: String?): CryptographyActionError(errorMsg)
}
