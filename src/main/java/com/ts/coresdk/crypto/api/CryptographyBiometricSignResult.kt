package com.ts.coresdk.crypto.api

import androidx.annotation.Keep
import com.ts.coresdk.crypto.logic.CryptographyActionError

/**
 * Result for biometric cryptographic signing operations
 * Uses specific error types for better error handling
 */
@Keep
public sealed interface CryptographyBiometricSignResult {
    
    /**
     * Successful signing result
     */
    @Keep
    public data class Success(val signedString: String) : CryptographyBiometricSignResult
    
    /**
     * Failed signing result with detailed error information
     */
    @Keep
    public data class Failure(val error: CryptographyActionError) : CryptographyBiometricSignResult
}
