package com.ts.coresdk.crypto

import androidx.annotation.Keep

@Keep
object Encryptor {
    /**
     * A public key as the server receives it: the algorithm and the Base64 X.509 encoding.
     */
    @Keep
    data class PublicKeyData(val algorithm: String, val data: String)
}
