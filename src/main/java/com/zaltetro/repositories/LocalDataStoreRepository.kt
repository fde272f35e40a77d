/*
 * Stores the app's session, auth, biometric, notification and campaign values in one Preferences
 * DataStore tied to the Context. Most values are turned into JSON text with Gson under string
 * keys, and the same path turns them back into objects. The DataStore is created lazily by a
 * property delegate, and its SharedPreferences migrations copy two legacy preference files into it
 * before the first read or write. migrateFromOldApp then reads those copied legacy keys from the
 * same store and rewrites them in the new formats.
 */
package com.zaltetro.repositories

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.zaltetro.models.AuthState
import com.zaltetro.models.BiometricState
import com.zaltetro.models.BiometricStateType
import com.zaltetro.models.DeepLinkModel
import com.zaltetro.models.NotificationState
import java.io.IOException
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

class LocalDataStoreRepository(val context: Context) {

    /**
     * Every value goes in as its JSON text, including primitives. For example, true becomes
     * "true", 3 becomes "3", and the string abc becomes "\"abc\"" with its quotes. A null argument
     * is stored as the text "null".
     */
    private suspend fun save(key: Preferences.Key<String>, any: Any?) {
        context.getDataStoreRepository().edit {
            it[key] = Gson().toJson(any)
        }
    }

    /**
     * Returns null when the key is absent, when the stored JSON is the text "null", or when
     * reading or parsing throws, so callers can't tell a missing value from a corrupt one.
     */
    private suspend fun <T> read(key: Preferences.Key<String>, type: Class<T>): T? {
        try {
            val preferences = context.getDataStoreRepository().data.first()
            val preferenceValue = preferences[key]
            if (preferenceValue != null) {
                return Gson().fromJson(preferenceValue, type)
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    suspend fun saveClientCredentialsAuthState(authState: AuthState) {
        save(clientCredentialsAuthStateKey, authState)
    }

    suspend fun readClientCredentialsAuthState() : AuthState? {
        return read<AuthState>(clientCredentialsAuthStateKey, AuthState::class.java)
    }

    suspend fun saveUserAuthState(authState: AuthState) {
        save(userAuthStateKey, authState)
    }

    suspend fun readUserAuthState() : AuthState? {
        return read<AuthState>(userAuthStateKey, AuthState::class.java)
    }

    /**
     * Stored as a native long of whole epoch seconds rather than JSON, so any sub-second part of
     * the Instant is dropped.
     */
    suspend fun saveFirstOpenAt(instant: Instant) {
        context.getDataStoreRepository().edit {
            it[firstOpenAtKey] = instant.epochSecond
        }
    }

    /**
     * Unlike read, this has no try/catch, so a DataStore read error reaches the caller.
     */
    suspend fun readFirstOpenAt(): Instant? {
        val preferences = context.getDataStoreRepository().data.first()
        val firstOpenAt = preferences[firstOpenAtKey]
        return if (firstOpenAt != null) {
            Instant.ofEpochSecond(firstOpenAt)
        } else {
            null
        }
    }

    suspend fun saveBiometricState(biometricState: BiometricState) {
        save(biometricEnable, biometricState)
    }

    suspend fun readBiometricState(): BiometricState? {
        return read(biometricEnable, BiometricState::class.java)
    }


    suspend fun saveNotificationState(notificationState: NotificationState) {
        save(notificationEnable, notificationState)
    }

    suspend fun readNotificationState(): NotificationState? {
        return read(notificationEnable, NotificationState::class.java)
    }

    suspend fun saveSuccessfulLogin(isSuccessLogin: Boolean) {
        save(loginSuccessful, isSuccessLogin)
    }

    suspend fun readSuccessfulLogin(): Boolean? {
        return read(loginSuccessful, Boolean::class.java)
    }

    /**
     * An absent count reads as 0, so the first call stores "1". The read and the write are
     * separate edits.
     */
    suspend fun incrementSessionCount() {
        val oldCount = readSessionCount()
        save(sessionCount, oldCount.plus(1))
    }

    suspend fun readSessionCount(): Int {
        return read(sessionCount, Int::class.java) ?: 0
    }

    suspend fun saveCampaignName(cName: String) {
        save(campaignName, cName)
    }

    suspend fun saveCampaignContent(cContent: String) {
        save(campaignContent, cContent)
    }

    suspend fun saveDeepLinkModel(model: DeepLinkModel) {
        save(deepLinkModel, model)
    }

    suspend fun readDeepLinkModel(): DeepLinkModel? {
        return read(deepLinkModel, DeepLinkModel::class.java)
    }

    suspend fun saveLoginDate(loginDate: Long) {
        save(lastLoginDate, loginDate)
    }

    suspend fun readLastLoginDate(): Long? {
        return read(lastLoginDate, Long::class.java)
    }

    /**
     * Removes only the client-credentials auth state; the user auth state and all other keys are
     * kept.
     */
    suspend fun clearSession() {
        context.getDataStoreRepository().edit { preferences ->
            preferences.remove(clientCredentialsAuthStateKey)
        }
    }

    /**
     * Wipes every key, including first_open_at and any legacy keys that are still present.
     */
    suspend fun deleteAllPreferences() {
        context.getDataStoreRepository().edit { preferences ->
            preferences.clear()
        }
    }

    //move old values from FCS
    suspend fun migrateFromOldApp() {
        // These legacy keys use native boolean and int types because their values arrive through
        // the SharedPreferences migration, not through save.
        val fcsBiometricsKey = booleanPreferencesKey("preference_biometric_enabled")
        val fcsBiometricsEmailKey = stringPreferencesKey("preference_email")
        val fcsLoginCountKey = intPreferencesKey("fcs_login_count")

        val deprecatedSessionCountKey = stringPreferencesKey("session_count")
        try {

            // getValueFlow turns an IOException into empty preferences, so a read failure or a
            // missing key both give 0. Both count keys are removed before the check, so a later
            // call finds 0 and returns without migrating again.
            val existingSessionCount = getValueFlow(context.getDataStoreRepository(), fcsLoginCountKey).first() ?: 0
            context.getDataStoreRepository().edit { it.remove(fcsLoginCountKey); it.remove(deprecatedSessionCountKey) }
            if (existingSessionCount <= 0) {
                //user didn't already log in to old app, don't migrate values
                return
            }

            val fcsBiometricEnabled = getValueFlow(context.getDataStoreRepository(), fcsBiometricsKey).first()
            // toString on an absent email gives the text "null", which then becomes the migrated
            // loginTokenEmail.
            val email = getValueFlow(context.getDataStoreRepository(), fcsBiometricsEmailKey).first().toString()

            // A stored true maps to ALLOWED and false to DENIED. A missing value (null) maps to
            // NONE.
            val migratedAppBiometricState = BiometricState(
                when (fcsBiometricEnabled) {
                    true -> BiometricStateType.ALLOWED
                    false -> BiometricStateType.DENIED
                    else -> BiometricStateType.NONE
                }
            )

            // This key holds the old auth state as JSON. Gson parses it into a generic map, and
            // only its refreshToken entry is carried over.
            val currentOldState = getValueFlow(context.getDataStoreRepository(), oldAuthStatePrefKey).firstOrNull()

            if(currentOldState != null) {
                val map: Map<String, Any> =
                    Gson().fromJson(
                        currentOldState,
                        Map::class.java
                    ) as Map<String, Any>

                if(map.containsKey("refreshToken")) {
                    val migratedAppAuthState = AuthState(
                        refreshToken = map["refreshToken"].toString(),
                        loginTokenEmail = email
                    )

                    saveUserAuthState(migratedAppAuthState)
                }
            }
            // Runs whenever the old login count was positive, even if no old auth state or refresh
            // token was found.
            saveBiometricState(migratedAppBiometricState)

        } catch (e: Exception) {
            // Any failure is only logged. Because the count keys may already have been removed, a
            // later call will not retry the migration.
            Timber.e(e)
        }
    }

    // data store access
    private val clientCredentialsAuthStateKey =
        androidx.datastore.preferences.core.stringPreferencesKey("client_credential_auth_state")
    private val userAuthStateKey =
        androidx.datastore.preferences.core.stringPreferencesKey("user_auth_state")

    private val firstOpenAtKey =
        androidx.datastore.preferences.core.longPreferencesKey("first_open_at")

    private val biometricEnable =
        androidx.datastore.preferences.core.stringPreferencesKey("preference_biometric_status")

    private val notificationEnable =
        androidx.datastore.preferences.core.stringPreferencesKey("preference_notification_status")

    private val loginSuccessful =
        androidx.datastore.preferences.core.stringPreferencesKey("login_successful")

    /**
     * Holds a JSON-encoded Int under "login_count". It is separate from the legacy int key
     * "fcs_login_count" and from "session_count", both of which migrateFromOldApp removes.
     */
    private val sessionCount =
        androidx.datastore.preferences.core.stringPreferencesKey("login_count")

    // campaign values
    private val campaignName = stringPreferencesKey("campaign_name")
    private val campaignContent = stringPreferencesKey("campaign_content")
    private val deepLinkModel = stringPreferencesKey("deep_link_model")
    /**
     * Filled from the legacy "AuthState" preferences file by sharedPreferencesMigration and read
     * only by migrateFromOldApp.
     */
    private val oldAuthStatePrefKey = stringPreferencesKey("state")
    private val lastLoginDate = stringPreferencesKey("last_login_date")
}

/**
 * The delegate keeps a single DataStore per process for this file name. Its migrations finish
 * before the first data emission or edit.
 */
private val Context.dataStoreRepository: DataStore<Preferences> by preferencesDataStore(
    name = "date_store_preferences",
    produceMigrations = ::sharedPreferencesMigration
)

@JvmName("dataStoreRepositoryOf")
internal fun Context.getDataStoreRepository(): DataStore<Preferences> = dataStoreRepository

/**
 * An IOException is replaced by empty preferences, so the flow emits null for the key. Any other
 * exception is rethrown to the collector.
 */
internal fun <T> getValueFlow(dataStore: DataStore<Preferences>, key: Preferences.Key<T>): Flow<T?> = dataStore.data
    .catch { exception ->
        if (exception is IOException) {
            emit(emptyPreferences())
        } else {
            throw exception
        }
    }
    .map { it[key] }

// Moves the default and AuthState SharedPreferences files into the data store.
private fun sharedPreferencesMigration(context: Context) = listOf(
    SharedPreferencesMigration(context, "${context.packageName}_preferences"),
    SharedPreferencesMigration(context, "AuthState")
)
