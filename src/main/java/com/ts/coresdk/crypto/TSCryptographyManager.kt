package com.ts.coresdk.crypto

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.crypto.api.IBiometricKeyPairSCryptographyCallback
import com.ts.coresdk.crypto.api.IKeyPairSCryptographyCallback

/**
 * The core's cryptography: a device secret key for encrypting stored values, and device key pairs
 * for signing.
 */
interface TSCryptographyManager {
    fun decrypt(context: Context, dataToDecrypt: String, moduleInfo: ITSModuleInfo): String?
    fun encrypt(context: Context, dataToEncrypt: String, moduleInfo: ITSModuleInfo): String?
    fun loadKeyForSign(context: Context, alias: String?, moduleInfo: ITSModuleInfo, callback: IKeyPairSCryptographyCallback)
    fun loadKeyForSignWithBiometric(
        activity: FragmentActivity,
        alias: String?,
        moduleInfo: ITSModuleInfo,
        callback: IBiometricKeyPairSCryptographyCallback,
    )
}
