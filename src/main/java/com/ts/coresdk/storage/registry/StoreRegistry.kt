/*
 * Lazily creates one EncryptedPreferenceStore per alias and caches it, so later lookups reuse that
 * instance until removeStore clears it and drops it.
 */
package com.ts.coresdk.storage.registry

import android.content.Context
import com.ts.coresdk.preferences.EncryptedPreferenceStore
import com.ts.coresdk.preferences.PreferenceStore
import java.io.IOException
import java.security.GeneralSecurityException

internal object StoreRegistry {

    private val stores = mutableMapOf<String, PreferenceStore>()

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun createStore(context: Context, alias: String): PreferenceStore {
        val newStore = EncryptedPreferenceStore(context, alias)
        stores[alias] = newStore
        return newStore
    }

    /**
     * The first call for an alias builds the store and lets its exceptions through. A failed build
     * caches nothing, so the next call tries again.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun getStore(context: Context, alias: String): PreferenceStore =
        stores[alias] ?: createStore(context, alias)

    fun removeStore(alias: String) {
        // If clear throws, the entry stays cached.
        val store = stores[alias] ?: return
        store.clear()
        stores.remove(alias)
    }
}
