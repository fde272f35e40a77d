/*
 * Static facade over SecureStore for reading, writing and removing single typed values. Every
 * method resolves SecureStore.getInstance(context) on each call and forwards its arguments
 * unchanged, so this object holds no state and does no caching of its own. The filename argument
 * picks the store and key picks the entry inside it. Getters take a caller-supplied default, which
 * SecureStore receives as is.
 */
package com.ts.coresdk

import android.content.Context
import androidx.annotation.Keep
import com.ts.coresdk.storage.SecureStore
import java.io.IOException
import java.security.GeneralSecurityException

@Keep
object TSSharedPreferencesSDK {
    @Throws(IOException::class, GeneralSecurityException::class)
    fun getInt(context: Context, filename: String, key: String, defaultValue: Int): Int {
        return SecureStore.getInstance(context).getInt(filename, key, defaultValue)
    }

    /**
     * Unlike the other typed getters, this one declares no checked exceptions, and both the
     * default and the result may be null.
     */
    fun getString(context: Context, filename: String, key: String, defaultValue: String?): String? {
        return SecureStore.getInstance(context).getString(filename, key, defaultValue)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun putInt(context: Context, filename: String, key: String, value: Int) {
        SecureStore.getInstance(context).putInt(filename, key, value)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun putString(context: Context, filename: String, key: String, value: String) {
        SecureStore.getInstance(context).putString(filename, key, value)
    }

    /**
     * @param name name of shared preferences to remove
     */
    fun clean(context: Context, name: String) {
        // Removes the whole store named by name, not a single key; use removeKey for one entry.
        SecureStore.getInstance(context).deleteStore(name)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getBoolean(context: Context, filename: String, key: String, defaultValue: Boolean) : Boolean {
        return SecureStore.getInstance(context).getBoolean(filename, key, defaultValue)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun putBoolean(context: Context, filename: String, key: String, value: Boolean) {
        SecureStore.getInstance(context).putBoolean(filename, key, value)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getFloat(context: Context, filename: String, key: String, defaultValue: Float): Float {
        return SecureStore.getInstance(context).getFloat(filename, key, defaultValue)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun putFloat(context: Context, filename: String, key: String, value: Float) {
        SecureStore.getInstance(context).putFloat(filename, key, value)
    }

    /**
     * Declares no checked exceptions, so Java callers are not made to handle failures here.
     */
    fun removeKey(context: Context, filename: String, key: String) {
        SecureStore.getInstance(context).remove(filename, key)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getLong(context: Context, filename: String, key: String, defaultValue: Long): Long {
        return SecureStore.getInstance(context).getLong(filename, key, defaultValue)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun putLong(context: Context, filename: String, key: String, value: Long) {
        SecureStore.getInstance(context).putLong(filename, key, value)
    }
}
