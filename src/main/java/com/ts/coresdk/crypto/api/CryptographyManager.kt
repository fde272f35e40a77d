/*
 * Exposes the SDK's encryption, decryption and signing-key loading as one singleton, forwarding
 * every call with its arguments unchanged to TSCryptographyManagerImp. Encrypt and decrypt return
 * a nullable string directly and may throw the declared JCE exceptions. Key loading returns
 * nothing and reports through the supplied callback instead. The biometric variant needs a
 * FragmentActivity rather than a plain Context.
 */
package com.ts.coresdk.crypto.api

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.crypto.TSCryptographyManager
import com.ts.coresdk.crypto.TSCryptographyManagerImp
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

@Keep
public object CryptographyManager : TSCryptographyManager {
    private val delegate: TSCryptographyManagerImp = TSCryptographyManagerImp

    /**
     * Kotlin has no checked exceptions, so this declaration is what makes Java callers catch or
     * declare these exceptions.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    override fun decrypt(
        context: Context,
        dataToDecrypt: String,
        moduleInfo: ITSModuleInfo,
    ): String? {
        // A null result from the delegate is passed through as is; callers must handle it.
        return delegate.decrypt(context, dataToDecrypt, moduleInfo)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    override fun encrypt(
        context: Context,
        dataToEncrypt: String,
        moduleInfo: ITSModuleInfo,
    ): String? {
        return delegate.encrypt(context, dataToEncrypt, moduleInfo)
    }

    override fun loadKeyForSign(
        context: Context,
        alias: String?,
        moduleInfo: ITSModuleInfo,
        callback: IKeyPairSCryptographyCallback,
    ) {
        // A null alias is handed on untouched; how it is resolved is up to the delegate.
        delegate.loadKeyForSign(context, alias, moduleInfo, callback)
    }

    override fun loadKeyForSignWithBiometric(
        activity: FragmentActivity,
        alias: String?,
        moduleInfo: ITSModuleInfo,
        callback: IBiometricKeyPairSCryptographyCallback,
    ) {
        delegate.loadKeyForSignWithBiometric(activity, alias, moduleInfo, callback)
    }
}
