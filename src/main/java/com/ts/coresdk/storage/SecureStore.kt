/*
 * Gives one shared entry point for reading and writing typed values in named encrypted preference
 * stores. Each method asks StoreRegistry for the store under an alias, which creates it on first
 * use, and forwards the call to it. The put methods and the typed get methods let IOException and
 * GeneralSecurityException reach the caller. getString, remove and deleteStore catch every
 * Throwable and lock on the instance; the other methods do not lock.
 */
package com.ts.coresdk.storage

import android.content.Context
import com.ts.coresdk.storage.registry.StoreRegistry
import java.io.IOException
import java.security.GeneralSecurityException

class SecureStore private constructor(context: Context) {

    companion object {


        /**
         * Volatile, so a thread that skips the lock in getInstance still sees a fully built
         * instance published by another thread.
         */
        @Volatile
        private var instance: SecureStore? = null

        @JvmStatic
        fun getInstance(context: Context): SecureStore {
            // Once an instance exists, this path skips the lock, and the context of later calls is
            // ignored. The second null check inside the lock stops two threads that both saw null
            // from each building one.
            if (instance != null) {
                return instance!!
            }
            synchronized(this) {
                if (instance == null) {
                    instance = SecureStore(context)
                }
                return instance!!
            }
        }
    }

    /**
     * Only the application context is kept, so the singleton does not hold on to an Activity or
     * Service passed to getInstance.
     */
    private val appContext: Context = context.applicationContext

    @Throws(IOException::class, GeneralSecurityException::class)
    fun putString(alias: String, key: String, value: String) {
        StoreRegistry.getStore(appContext, alias).putString(key, value)
    }

    fun getString(alias: String, key: String, default: String?): String? {
        synchronized(this) {
            // Any failure gives null rather than the supplied default, so a failed read looks the
            // same as a stored null.
            return try {
                return StoreRegistry.getStore(appContext, alias).getString(key, default)
            } catch (t: Throwable) {
                null
            }
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun putBoolean(alias: String, key: String, value: Boolean) {
        StoreRegistry.getStore(appContext, alias).putBoolean(key, value)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getBoolean(alias: String, key: String, default: Boolean): Boolean {
        return StoreRegistry.getStore(appContext, alias).getBoolean(key, default)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun putInt(alias: String, key: String, value: Int) {
        StoreRegistry.getStore(appContext, alias).putInt(key, value)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getInt(alias: String, key: String, default: Int): Int {
        return StoreRegistry.getStore(appContext, alias).getInt(key, default)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun putLong(alias: String, key: String, value: Long) {
        StoreRegistry.getStore(appContext, alias).putLong(key, value)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getLong(alias: String, key: String, default: Long): Long {
        return StoreRegistry.getStore(appContext, alias).getLong(key, default)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun putFloat(alias: String, key: String, value: Float) {
        StoreRegistry.getStore(appContext, alias).putFloat(key, value)
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun getFloat(alias: String, key: String, default: Float): Float {
        return StoreRegistry.getStore(appContext, alias).getFloat(key, default)
    }

    /**
     * Errors from the store end here silently, and the caller gets no sign that the key was not
     * removed.
     */
    fun remove(alias: String, key: String) {
        try {
            synchronized(this) {
                StoreRegistry.getStore(appContext, alias).remove(key)
            }
        } catch (t: Throwable) {
            // Failures are ignored.
        }
    }

    /**
     * Only a store already cached in StoreRegistry is cleared; an alias never opened in this
     * process is left as it is.
     */
    fun deleteStore(alias: String) {
        try {
            synchronized(this) {
                StoreRegistry.removeStore(alias)
            }
        } catch (t: Throwable) {
            // Failures are ignored.
        }
    }
}
