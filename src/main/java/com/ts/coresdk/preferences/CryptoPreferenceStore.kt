/*
 * Keeps each preference value as ciphertext inside an ordinary private SharedPreferences file by
 * plugging CryptographyManager into the PreferenceStore hooks. Writes pass the value's text
 * through encodeValue, which encrypts it. Reads ask the base class for a String through
 * resolveType, then decrypt it and parse it into the requested type in castValue.
 */
package com.ts.coresdk.preferences

import android.content.Context
import android.content.SharedPreferences
import com.ts.coresdk.TSLog
import com.ts.coresdk.crypto.api.CryptographyManager
import com.ts.coresdk.logger.tags.CryptoLog
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.reflect.KClass

internal class CryptoPreferenceStore(context: Context, fileName: String) : PreferenceStore(context, fileName) {
    /**
     * The getter fetches the file on every access; Android caches SharedPreferences per name, so
     * repeated reads return the same instance.
     */
    override val preferences: SharedPreferences
        get() = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    // Every value is stored as an encrypted string
    override fun resolveType(kc: KClass<out Any>) = String::class

    /**
     * The value's toString() is what gets encrypted; if encrypt returns null, an empty string is
     * stored instead, which writeValue still writes as a String.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun encodeValue(value: Any?): Any? =
        CryptographyManager.encrypt(appContext, value.toString(), CryptoLog) ?: ""

    /**
     * Turns the default into text so that it fits the String-typed getString lookup in the base
     * class; a null default stays null.
     */
    override fun toStorableValue(value: Any?) = value?.toString()

    @Suppress("UNCHECKED_CAST")
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun <R : Any>castValue(value: Any?, kc: KClass<R>): R? {
        if (value == null) return null
        // A null decryption result becomes "", so an Int, Float or Long parse then throws and the
        // caller falls back to its default.
        val decryptedValue = CryptographyManager.decrypt(appContext, value.toString(), CryptoLog) ?: ""
        // Parse failures are logged and turned into null rather than thrown; for example,
        // decrypted "abc" read as Int logs a NumberFormatException and returns null.
        return runCatching {
            when (kc) {
                String::class -> decryptedValue
                Int::class -> decryptedValue.toInt()
                // toBoolean never throws: any text other than "true" (ignoring case) gives false,
                // not the caller's default.
                Boolean::class -> decryptedValue.toBoolean()
                Float::class -> decryptedValue.toFloat()
                Long::class -> decryptedValue.toLong()

                else -> null
            } as R?
        }.onFailure { TSLog.e(appContext, CryptoLog, it.message ?: "", it) }.getOrNull()
    }
}
