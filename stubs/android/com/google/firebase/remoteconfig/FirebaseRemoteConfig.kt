// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config, not served). The
// "server" values come from a setting: each JVM system property remoteconfig.<key> gives the value of <key>. A fetch
// reads them (at most once per minimumFetchIntervalInSeconds), activate makes the fetched values the active ones, and
// getValue returns the active value of a key, else "" (the app sets no defaults).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var fetched: Map<String, String>? = null
    private var lastFetchMillis = 0L
    private var active: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Fetches (unless the last fetch is more recent than the minimum interval) and activates; true when values changed. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val now = System.currentTimeMillis()
        if (fetched == null || now - lastFetchMillis >= settings.minimumFetchIntervalInSeconds * 1000) {
            fetched = System.getProperties().stringPropertyNames()
                .filter { it.startsWith(PROPERTY_PREFIX) }
                .associate { it.removePrefix(PROPERTY_PREFIX) to System.getProperty(it) }
            lastFetchMillis = now
        }
        val changed = fetched != active
        active = fetched!!
        return Tasks.forResult(changed)
    }

    @Synchronized
    fun getValue(key: String): FirebaseRemoteConfigValue =
        active[key]?.let { FirebaseRemoteConfigValue(it, FirebaseRemoteConfigValue.VALUE_SOURCE_REMOTE) }
            ?: FirebaseRemoteConfigValue("", FirebaseRemoteConfigValue.VALUE_SOURCE_STATIC)

    companion object {
        const val PROPERTY_PREFIX = "remoteconfig."
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
