/*
 * Turns the callback-based signing-key load of CryptographyManager into a suspend function.
 * loadKeyPair suspends and requests the signing key with a null alias. It then resumes with the
 * key pair handed to the callback, or with null when the result is an error or the request itself
 * throws.
 */
package com.obridex.accountprotection.collection.configuration.providers

import android.content.Context

import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.TSLog
import com.ts.coresdk.crypto.api.CryptographyManager
import com.ts.coresdk.crypto.api.IKeyPairSCryptographyCallback
import com.ts.coresdk.crypto.api.RegularKeyPairResult
import com.ts.coresdk.crypto.logic.TSRegularKeyPair

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loads the device key pair used for signing
 */
internal object TSDevicePairKeyProvider {

    suspend fun loadKeyPair(context: Context): TSRegularKeyPair? = suspendCoroutine { continuation ->
        try {
            CryptographyManager.loadKeyForSign(
                context = context,
                alias = null,
                moduleInfo = TSModuleInfoRiskIDImp,
                callback = KeyPairSCryptographyCallbackImp(continuation)
            )
        } catch (t: Throwable) {
            TSLog.e(context, TSModuleInfoRiskIDImp, "Failed to load device key pair", t)
            // Resuming with null here keeps the coroutine from staying suspended when
            // loadKeyForSign throws before any callback arrives.
            continuation.resume(null)
        }
    }

    /**
     * Holds the suspended continuation and resumes it with the outcome each time onFetchKeyPair is
     * called.
     */
    class KeyPairSCryptographyCallbackImp(private val continuation: Continuation<TSRegularKeyPair?>) :
        IKeyPairSCryptographyCallback {

        override fun onFetchKeyPair(result: RegularKeyPairResult) {
            // The when covers the two result types. Error maps to null, so callers get the same
            // value as when the load call throws.
            val key: TSRegularKeyPair? = when (result) {
                is RegularKeyPairResult.Error -> null
                is RegularKeyPairResult.Success -> result.keyPair
            }
            continuation.resume(key)
        }
    }
}
