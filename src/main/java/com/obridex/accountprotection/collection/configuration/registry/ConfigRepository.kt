package com.obridex.accountprotection.collection.configuration.registry

import android.content.Context
import com.obridex.accountprotection.collection.configuration.providers.RiskIdConfigurationStore
import com.obridex.accountprotection.collection.configuration.providers.TSRiskIDConfigurationServerProvider
import com.obridex.accountprotection.collection.configuration.providers.models.TSRiskIDConfigurationModel
import com.obridex.accountprotection.config.AccountPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ConfigRepository
/**
 * Repository for fetching and storing RiskID configuration.
 * Emits the stored config first and the config fetched from the server when available.
 */
    (context: Context) {

    private val appContext = context.applicationContext

    // With no replay or buffer, values emitted while nothing is collecting are dropped. A late
    // subscriber sees only later emissions.
    private val configFlow = MutableSharedFlow<TSRiskIDConfigurationModel>()

    val sharedConfigFlow: SharedFlow<TSRiskIDConfigurationModel> = configFlow.asSharedFlow()

    /**
     * Loads local config, fetches remote config, emits and saves it.
     */
    suspend fun refreshConfig() {
        // 1. Load and emit local config
        loadLocalConfig()?.let { configFlow.emit(it) }

        // 2. Load remote config from server
        val remoteConfig = fetchRemoteConfig(
            AccountPreferences.serverEndpoints.getClientId()
        )

        // 3. Emit and save remote config
        remoteConfig?.let {
            // The remote config is emitted before it is saved, so collectors see it even if saving
            // fails. A null remote result leaves the stored config untouched, and only the local
            // one was emitted.
            configFlow.emit(it)
            saveConfig(it)
        }
    }

    // Null when nothing is stored, in which case refreshConfig emits nothing before the fetch.
    private fun loadLocalConfig(): TSRiskIDConfigurationModel? =
        RiskIdConfigurationStore.loadConfiguration(appContext)

    private suspend fun fetchRemoteConfig(endpoint: String): TSRiskIDConfigurationModel? =
        TSRiskIDConfigurationServerProvider.fetchRemoteConfig(appContext, endpoint)

    private fun saveConfig(config: TSRiskIDConfigurationModel) {
        RiskIdConfigurationStore.saveConfiguration(appContext, config)
    }

}
