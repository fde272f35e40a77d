package com.ts.coresdk.crypto.api

import androidx.annotation.Keep
import com.ts.coresdk.crypto.logic.TSKeypairData

/**
 * Result for key pair operations
 * Uses specific error types for better error handling
 */
@Keep
public sealed interface KeyPairResult {
    
    /**
     * Successful key pair operation
     */
    @Keep
    public data class Success(val keypairData: TSKeypairData) : KeyPairResult
    
    /**
     * Failed key pair operation with detailed error information
     */
    @Keep
    public data class Error(val error: CryptographyError) : KeyPairResult
}
