package com.zaltetro.repositories

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesFactory
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import java.io.IOException

/**
 * A single store backs every value; the listed SharedPreferences files are migrated into it before
 * its first read completes.
 */
internal val Context.dataStoreRepository: DataStore<Preferences> by preferencesDataStore(
    name = "date_store_preferences",
    produceMigrations = ::sharedPreferencesMigration
)

internal fun <T> DataStore<Preferences>.getValueFlow(key: Preferences.Key<T>): Flow<T?> = data
    .catch { exception ->
        if (exception is IOException) {
            // A read failure yields empty preferences, so the flow emits null for the key instead
            // of ending; other errors still end it.
            emit(PreferencesFactory.createEmpty())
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
