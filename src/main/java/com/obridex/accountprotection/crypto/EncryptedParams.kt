/*
 * Bundles a data string with its key and data type string.
 */
package com.obridex.accountprotection.crypto

import androidx.annotation.Keep

@Keep
data class EncryptedParams(
    val data: String,
    val key: String,
    val dataType: String
)
