/*
 * Backs a PreferenceStore with an AndroidX EncryptedSharedPreferences file, which encrypts keys
 * and values itself. Every conversion hook is therefore the identity, and each value keeps its own
 * SharedPreferences type.
 */
package com.ts.coresdk.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.io.IOException
import java.security.GeneralSecurityException
import kotlin.reflect.KClass

/**
 * Construction creates or loads the master key and opens the encrypted file, so it can throw
 * IOException or GeneralSecurityException.
 */
internal class EncryptedPreferenceStore @Throws(IOException::class, GeneralSecurityException::class) constructor(
    context: Context,
    fileName: String
) : PreferenceStore(context, fileName) {

    /**
     * Gets the Keystore alias for an AES-256-GCM master key, creating the key on first use and
     * reusing it afterwards.
     */
    private val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    override val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        fileName,
        masterKeyAlias,
        appContext,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    // Values pass through unchanged; the encrypted file protects them
    override fun resolveType(kc: KClass<out Any>) = kc
    override fun encodeValue(value: Any?) = value
    override fun toStorableValue(value: Any?) = value

    /**
     * kc is ignored. Because resolveType returned the requested type, the raw value already came
     * from the matching typed getter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <R : Any> castValue(value: Any?, kc: KClass<R>): R?  = value?.let { it as R }
}
