package com.ts.coresdk.crypto.api

import androidx.annotation.Keep

@Keep
interface IBiometricKeyPairSCryptographyCallback {
    fun onFetchKeyPair(result: KeyPairResult)
}
