/*
 * Represents producing a regular key pair as either a success holding the key pair or a failure
 * holding a CryptographyError.
 */
package com.ts.coresdk.crypto.api

import androidx.annotation.Keep
import com.ts.coresdk.crypto.logic.TSRegularKeyPair

@Keep
sealed interface RegularKeyPairResult {

    @Keep
    data class Success(val keyPair: TSRegularKeyPair) : RegularKeyPairResult

    @Keep
    data class Error(val error: CryptographyError) : RegularKeyPairResult
}
