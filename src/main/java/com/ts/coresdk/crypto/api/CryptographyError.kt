package com.ts.coresdk.crypto.api

import androidx.annotation.Keep

/**
 * Base class for cryptographic operation errors
 * Provides specific error types for better error handling
 */
@Keep
public sealed class CryptographyError(
    public open val errorMessage: String,
    public open val throwable: Throwable?
) {
    /**
     * Error during key loading operations
     */
    public data class LoadKeyFailed(
        override val errorMessage: String,
        override val throwable: Throwable?
    ) : CryptographyError(errorMessage, throwable)

    /**
     * Error during key generation operations
     */
    public data class GenerateKeyFailed(
        override val errorMessage: String,
        override val throwable: Throwable?
    ) : CryptographyError(errorMessage, throwable)

    /**
     * Internal SDK error
     */
    public data class InternalError(
        override val errorMessage: String,
        override val throwable: Throwable?
    ) : CryptographyError(errorMessage, throwable)
}
