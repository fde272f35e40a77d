package com.ts.coresdk.crypto.api

import androidx.annotation.Keep

/**
 * Result for cryptographic signing operations
 */
@Keep
public sealed interface CryptographySignResult {
    
    /**
     * Successful signing result
     */
    @Keep
    public data class Success(val signedString: String) : CryptographySignResult
    
    /**
     * Failed signing result with an error message and optional cause
     */
    @Keep
    public data class Failure(
        val errorMessage: String,
        val throwable: Throwable?
    ) : CryptographySignResult
}
