/*
 * Pairs a key tag with its Encryptor public key data.
 */
package com.ts.coresdk.crypto.logic

import androidx.annotation.Keep
import com.ts.coresdk.crypto.Encryptor

@Keep
data class TSKeypairData(
    val keyTag: String,
    val publicKeyData: Encryptor.PublicKeyData
)
