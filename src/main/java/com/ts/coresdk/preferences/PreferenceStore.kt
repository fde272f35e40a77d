/*
 * Offers typed get and put methods over a SharedPreferences file whose storage form is decided by
 * subclasses through resolveType, toStorableValue, encodeValue and castValue. A put runs
 * encodeValue and writes with the setter that matches the encoded value's runtime type. A get
 * converts the default with toStorableValue, reads with the getter chosen by resolveType, and
 * converts back with castValue. Each read and write on an instance holds the same lock. Errors are
 * swallowed, so reads fall back to the caller's default and failed writes leave the file
 * unchanged.
 */
package com.ts.coresdk.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.reflect.KClass

internal abstract class PreferenceStore(context: Context, val fileName: String) {

    /**
     * The application context is kept so that the store does not hold on to an Activity;
     * subclasses use it to open files and to encrypt.
     */
    val appContext: Context = context.applicationContext

    /**
     * This lock is per instance, so two stores opened on the same file do not exclude each other.
     */
    private val lock = Any()

    // Type under which values of the given type are kept in the preferences file
    abstract fun resolveType(kc: KClass<out Any>): KClass<out Any>
    // Converts a default value into the form that is read back from the file
    abstract fun toStorableValue(value: Any?): Any?
    // Converts a value read from the file back into the requested type
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Returning null tells each getter to use the caller's default instead.
     */
    abstract fun <R : Any> castValue(value: Any?, kc: KClass<R>): R?
    // Converts a value into the form that is written to the file
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * writeValue uses the runtime type of this result to pick the setter, so it must be a String,
     * Int, Boolean, Float or Long.
     */
    abstract fun encodeValue(value: Any?): Any?
    abstract val preferences: SharedPreferences

    /**
     * apply() updates memory at once and writes to disk in the background. Any exception is
     * discarded, so the caller cannot detect a failure.
     */
    fun clear() {
        runCatching {
            synchronized(lock) {
                val editor = preferences.edit()
                editor.clear()
                editor.apply()
            }
        }
    }


    /**
     * Errors are caught here and again in writeValue, so putInt never throws.
     */
    fun putInt(key: String, value: Int) {
        synchronized(lock) { runCatching {
            writeValue(preferences, key, value)
        } }
    }

    /**
     * The inner runCatching handles errors thrown inside the lock, and the outer one covers
     * anything else. Either way the result is defaultValue. With the identity hooks, getInt("k",
     * 7) on a missing key reads getInt("k", 7) and returns 7.
     */
    fun getInt(key: String, defaultValue: Int): Int = runCatching {
        synchronized(lock) { runCatching {
            val sanitizedDefaultValue = toStorableValue(defaultValue)
            val clazz = resolveType(Int::class)
            val rawValue = when (clazz) {
                // A default whose stored form is not of the resolved type is replaced by a fixed
                // fallback. That fallback is null for String, -1 for numbers and false for
                // Boolean. If the key is missing, the fallback is what castValue receives.
                String::class -> preferences.getString(key, sanitizedDefaultValue as? String)
                Int::class -> preferences.getInt(key, sanitizedDefaultValue as? Int ?: -1)
                Boolean::class -> preferences.getBoolean(key, sanitizedDefaultValue as? Boolean ?: false)
                Float::class -> preferences.getFloat(key, sanitizedDefaultValue as? Float ?: -1f)
                Long::class -> preferences.getLong(key, sanitizedDefaultValue as? Long ?: -1L)

                else -> preferences.getString(key, null)
            }

            // A value stored under a different type makes the typed getter throw
            // ClassCastException, which lands in defaultValue through getOrDefault.
            castValue(rawValue, Int::class) ?: defaultValue
        }.getOrDefault(defaultValue) }
    }.getOrDefault(defaultValue)

    /**
     * Like clear, the removal is applied asynchronously and errors are dropped.
     */
    fun remove(key: String) {
        runCatching {
            synchronized(lock) {
                val editor = preferences.edit()
                editor.remove(key)
                editor.apply()
            }
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        synchronized(lock) { runCatching {
            writeValue(preferences, key, value)
        } }
    }

    /**
     * Follows the same lookup as getInt, with Boolean as the requested type. castValue may return
     * false rather than null, for example from unparseable text, and then the default is not used.
     */
    fun getBoolean(key: String, defaultValue: Boolean) : Boolean = runCatching {
        synchronized(lock) { runCatching {
            val sanitizedDefaultValue = toStorableValue(defaultValue)
            val clazz = resolveType(Boolean::class)
            val rawValue = when (clazz) {
                String::class -> preferences.getString(key, sanitizedDefaultValue as? String)
                Int::class -> preferences.getInt(key, sanitizedDefaultValue as? Int ?: -1)
                Boolean::class -> preferences.getBoolean(key, sanitizedDefaultValue as? Boolean ?: false)
                Float::class -> preferences.getFloat(key, sanitizedDefaultValue as? Float ?: -1f)
                Long::class -> preferences.getLong(key, sanitizedDefaultValue as? Long ?: -1L)

                else -> preferences.getString(key, null)
            }

            castValue(rawValue, Boolean::class) ?: defaultValue
        }.getOrDefault(defaultValue) }
    }.getOrDefault(defaultValue)

    /**
     * The default may be null. Both shown stores map null to null, so a missing key returns null.
     */
    fun getString(key: String, defaultValue: String?): String? = runCatching {
        synchronized(lock) { runCatching {
            val sanitizedDefaultValue = toStorableValue(defaultValue)
            val clazz = resolveType(String::class)
            val rawValue = when (clazz) {
                String::class -> preferences.getString(key, sanitizedDefaultValue as? String)
                Int::class -> preferences.getInt(key, sanitizedDefaultValue as? Int ?: -1)
                Boolean::class -> preferences.getBoolean(key, sanitizedDefaultValue as? Boolean ?: false)
                Float::class -> preferences.getFloat(key, sanitizedDefaultValue as? Float ?: -1f)
                Long::class -> preferences.getLong(key, sanitizedDefaultValue as? Long ?: -1L)
                else -> preferences.getString(key, null)
            }

            // A null from castValue, such as from a missing key with a null default, yields
            // defaultValue.
            castValue(rawValue, String::class) ?: defaultValue
        }.getOrDefault(defaultValue) }
    }.getOrDefault(defaultValue)

    /**
     * Follows the same write path as putInt; with the crypto store the Float is encrypted as its
     * text, for example "1.5".
     */
    fun putFloat(key: String, value: Float) {
        synchronized(lock) { runCatching {
            writeValue(preferences, key, value)
        } }
    }

    /**
     * Follows the same write path as putInt; a Long is only written as a Long when encodeValue
     * passes it through unchanged.
     */
    fun putLong(key: String, value: Long) {
        synchronized(lock) { runCatching {
            writeValue(preferences, key, value)
        } }
    }

    /**
     * The write is saved with edit(commit = false), that is apply(). Exceptions from encodeValue,
     * such as cipher failures, are swallowed, so the key keeps its previous value.
     */
    private fun writeValue(preferences: SharedPreferences, key: String, value: Any?) {
        runCatching {
            // The when has no else branch, so a null or any other encoded type is not written at
            // all.
            when (val processedValue = encodeValue(value)) {
                is String -> preferences.edit(commit = false) { putString(key, processedValue) }
                is Int -> preferences.edit(commit = false) { putInt(key, processedValue) }
                is Boolean -> preferences.edit(commit = false) { putBoolean(key, processedValue) }
                is Float -> preferences.edit(commit = false) { putFloat(key, processedValue) }
                is Long -> preferences.edit(commit = false) { putLong(key, processedValue) }
            }
        }
    }

    /**
     * Follows the same lookup as getInt. With the crypto store, the stored text "2.5" decrypts and
     * parses to 2.5f.
     */
    fun getFloat(key: String, defaultValue: Float) : Float = runCatching {
        synchronized(lock) { runCatching {
            val sanitizedDefaultValue = toStorableValue(defaultValue)
            val clazz = resolveType(Float::class)
            val rawValue = when (clazz) {
                String::class -> preferences.getString(key, sanitizedDefaultValue as? String)
                Int::class -> preferences.getInt(key, sanitizedDefaultValue as? Int ?: -1)
                Boolean::class -> preferences.getBoolean(key, sanitizedDefaultValue as? Boolean ?: false)
                Float::class -> preferences.getFloat(key, sanitizedDefaultValue as? Float ?: -1f)
                Long::class -> preferences.getLong(key, sanitizedDefaultValue as? Long ?: -1L)
                else -> preferences.getString(key, null)
            }

            castValue(rawValue, Float::class) ?: defaultValue
        }.getOrDefault(defaultValue) }
    }.getOrDefault(defaultValue)

    /**
     * Follows the same lookup as getInt. Text that will not parse as a Long makes castValue log
     * the error and return null, which gives defaultValue.
     */
    fun getLong(key: String, defaultValue: Long) : Long = runCatching {
        synchronized(lock) { runCatching {
            val sanitizedDefaultValue = toStorableValue(defaultValue)
            val clazz = resolveType(Long::class)
            val rawValue = when (clazz) {
                String::class -> preferences.getString(key, sanitizedDefaultValue as? String)
                Int::class -> preferences.getInt(key, sanitizedDefaultValue as? Int ?: -1)
                Boolean::class -> preferences.getBoolean(key, sanitizedDefaultValue as? Boolean ?: false)
                Float::class -> preferences.getFloat(key, sanitizedDefaultValue as? Float ?: -1f)
                Long::class -> preferences.getLong(key, sanitizedDefaultValue as? Long ?: -1L)
                else -> preferences.getString(key, null)
            }

            castValue(rawValue, Long::class) ?: defaultValue
        }.getOrDefault(defaultValue) }
    }.getOrDefault(defaultValue)

    /**
     * The value is non-null, so the text that encodeValue receives is never "null".
     */
    fun putString(key: String, value: String) {
        synchronized(lock) { runCatching {
            writeValue(preferences, key, value)
        } }
    }
}
