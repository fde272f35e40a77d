package com.obridex.accountprotection.collection.configuration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obridex.accountprotection.api.PackageTracker
import com.obridex.accountprotection.collection.configuration.diff.ChangeDetector
import com.obridex.accountprotection.collection.configuration.registry.ConfigRepository
import com.obridex.accountprotection.collection.configuration.broadcasts.ConfigurationDataListenerBR
import com.obridex.accountprotection.collection.configuration.providers.TSDevicePairKeyProvider
import com.obridex.accountprotection.collection.configuration.providers.models.TSRiskIDConfigurationModel
import com.obridex.accountprotection.collection.configuration.providers.models.TSRiskPublicKeyModel
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.TSLog
import com.ts.coresdk.crypto.logic.TSRegularKeyPair
import java.io.IOException
import java.security.GeneralSecurityException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class ConfigurationManager private constructor(context: Context) {

    /**
     * The singleton keeps only the application context, so no Activity is held for the life of the
     * process.
     */
    private val context = context.applicationContext
    private val mutex = Mutex() // Mutex for thread safety

    private var state: State = State.NotInitialized
    private val repository = ConfigRepository(context)

    @Volatile
    private var keyPair: TSRegularKeyPair? = null
    @Volatile
    private var configurationModel: TSRiskIDConfigurationModel? = null

    @Volatile
    private var sdkDisabled = false

    init {
        // Runs for the life of the process. Each configuration emitted by the repository is
        // handled here, one at a time and in order.
        GlobalScope.launch(Dispatchers.IO) {
            repository.sharedConfigFlow.collect { newConfiguration ->
                // Wait up to 2500 ms for the key pair, if its loading has been started
                val keyPair: TSRegularKeyPair? = keyPairDeferred?.let {
                    awaitWithTimeout(it, 2500L, null)
                }
                // This is overwritten on every emission. If startFetching has not started key
                // loading yet, keyPairDeferred is null, so keyPair is set back to null and
                // keyId/publicKeyData return null.
                this@ConfigurationManager.keyPair = keyPair

                // Detect changes between old and new configuration
                val changes = ChangeDetector.detectChanges(this@ConfigurationManager.context, this@ConfigurationManager.configurationModel, newConfiguration)

                // The change detection above needs the previous model as its baseline, so the new
                // model is stored only after it. The first emission is compared against a null
                // model.
                this@ConfigurationManager.configurationModel = newConfiguration
                broadcastChange(CONFIG_UPDATED_ACTION, changes)
            }
        }
    }

    /**
     * Returns the static data interval of the configuration
     */
    fun getConfigurationTimestamp(): Long? {
        // Returns null until the first configuration has been emitted.
        return configurationModel?.getStaticDataInterval()
    }

    /**
     * Starts fetching for configuration data
     */
    fun startFetching() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                TSLog.d(context, TSModuleInfoRiskIDImp, "Risk configuration initialized")

                // The lock serialises concurrent startFetching calls. Only the first call that
                // sees NotInitialized starts key loading, broadcasts the start and refreshes.
                // Later calls only reassign Initialized.
                mutex.lock()

                if (state == State.NotInitialized) {
                    // Asynchronously load the key pair
                    keyPairDeferred = async {
                        TSDevicePairKeyProvider.loadKeyPair(context)
                    }
                    // The start-fetching broadcast carries no changes bundle.
                    broadcastChange(CONFIG_START_FETCHING_ACTION, null)
                    repository.refreshConfig()
                }

                state = State.Initialized
                mutex.unlock()
            } catch (t: Throwable) {
                t.message?.let {
                    TSLog.e(context, TSModuleInfoRiskIDImp, it, t)
                }
            }
        }
    }

    /**
     * Whether the SDK is enabled.
     * Uses the base configuration's SDK enabled flag and the manual disabled flag
     * to compute the final result.
     *
     * After [ConfigurationManager.disableSdk] has disabled the SDK, this returns false.
     */
    val isSdkEnabled: Boolean
        get() = (configurationModel?.getSdkEnabled() ?: false) && !sdkDisabled

    /**
     * Returns the object with the public key data.
     */
    val publicKeyModel: TSRiskPublicKeyModel?
        get() = configurationModel?.getPublicKeyObj()

    /**
     * Returns the list of device data no-collect exceptions.
     */
    val sdkDeviceDataIgnoreList: List<String>?
        get() = configurationModel?.getSdkDeviceDataCollectionIgnoreList()

    /**
     * Returns the list of event no-collect exceptions.
     */
    val deviceEventIgnoreList: List<String>?
        get() = configurationModel?.getDeviceEventDataCollectionIgnoreList()

    /**
     * Returns the list of endpoints no-collect exceptions.
     */
    val endpointIgnoreList: List<String>?
        get() = configurationModel?.getEndpointIgnoreList()

    /**
     * This and the other model getters return null until the first configuration arrives.
     */
    val bufferSize: Int?
        get() = configurationModel?.getBufferSize()

    val bufferInterval: Long?
        get() = configurationModel?.getBufferInterval()

    val actions: List<String>?
        get() = configurationModel?.getActions()

    /**
     * Returns if log data is allowed by the configuration parameters
     */
    val isDataCollectionEnabled: Boolean
        get() = configurationModel?.getLoggerEnabled() ?: false

    /**
     * Returns the list of su binary paths
     */
    val suPathsList: List<String>?
        get() = configurationModel?.getRootDetectionSettings()?.getSuPathsList()

    /**
     * Returns list of root-apps package names
     */
    val rootAppsList: List<String>?
        get() = configurationModel?.getRootDetectionSettings()?.getRootAppsList()

    val rootCloakAppsList: List<String>?
        get() = configurationModel?.getRootDetectionSettings()?.getRootCloakAppsList()

    /**
     * Returns list of dangerous-apps package names
     */
    val dangerousAppsList: List<String>?
        get() = configurationModel?.getRootDetectionSettings()?.getDangerousAppsList()

    /**
     * Returns root detection map
     */
    val rootDetectionMap: HashMap<String, String>?
        get() = configurationModel?.getRootDetectionSettings()?.getDangerousPropertiesList()

    /**
     * Returns read only paths list
     */
    val readOnlyPathsList: List<String>?
        get() = configurationModel?.getRootDetectionSettings()?.getReadOnlyPathsList()

    /**
     * Non-null only after the key pair has loaded and a configuration has been emitted after that.
     */
    val keyId: String?
        get() = keyPair?.getKeyId()

    val publicKeyData: String?
        get() = keyPair?.getPublicKeyData()


    /**
     * Enables all features of the SDK.
     */
    fun enableSdk() {
        // Prevents broadcast if status is already enabled
        setSdkDisabled(false)
    }

    /**
     * Disables ALL features of the SDK.
     *
     * Has no effect while the PackageTracker tracked count is not zero.
     */
    fun disableSdk() {
        // Only disable SDK when tracking count is zero
        if (PackageTracker.trackedCount() == 0) {
            // While PackageTracker reports tracked packages, this call is ignored rather than
            // deferred.
            setSdkDisabled(true)
        }
    }

    /**
     * Checks if request should proceed based on SDK configuration
     *
     * @param changesList ArrayList of configuration parameters which have changed since last update check.
     * @param listOfDataModelChanges ArrayList of ConfigurationManager.ConfigurationKey enum constants
     * which are affected by the configuration request triggering this method
     * @param callback ConfigurationManager.ChangeListener interface to communicate back to the requester
     */
    fun checkChanges(
        changesList: ArrayList<ConfigurationKey>,
        listOfDataModelChanges: ArrayList<ConfigurationKey>,
        callback: ChangeListener
    ) {
        try {
            TSLog.d(context, TSModuleInfoRiskIDImp, "checkChanges for configuration for $listOfDataModelChanges")
            // An empty changesList always gives onNoChanges. A non-empty one always gives
            // onChangesDetected, even when none of the requested keys changed; in that case the
            // list passed is empty.
            if (changesList.isEmpty()) {
                TSLog.d(context, TSModuleInfoRiskIDImp, "no changes for  $listOfDataModelChanges")
                callback.onNoChanges()
            } else {
                // Check if the changesList contains any of the lists of keys for which the request is made
                val requiredChangesList: ArrayList<ConfigurationKey> = ArrayList()
                // The result keeps the order of listOfDataModelChanges, and a key requested twice
                // appears twice.
                for (configurationKey in listOfDataModelChanges) {
                    if (changesList.contains(configurationKey)) {
                        requiredChangesList.add(configurationKey)
                    }
                }
                TSLog.d(context, TSModuleInfoRiskIDImp, "The changes are $requiredChangesList")
                callback.onChangesDetected(requiredChangesList)
            }
        } catch (t: Throwable) {
            // Exceptions from either callback end here too. They are logged only when they carry a
            // message; otherwise they are dropped without a log.
            t.message?.let {
                TSLog.e(context, TSModuleInfoRiskIDImp, it, t)
            }
        }
    }


    @Synchronized
    private fun setSdkDisabled(disabled: Boolean) {
        // Enabled state is compared before and after, so a broadcast goes out only when the
        // effective value flips. For example, enableSdk while the model's flag is false, or before
        // any model has arrived, sends nothing.
        val oldEnabled = isSdkEnabled
        sdkDisabled = disabled
        if (isSdkEnabled != oldEnabled) {
            val list: ArrayList<ConfigurationKey> = ArrayList()
            list.add(ConfigurationKey.SDKEnabled)
            broadcastChange(CONFIG_UPDATED_ACTION, list)
        }
    }

    /**
     * Broadcast a local intent with the changes list made to the configuration
     */
    private fun broadcastChange(action: String, changes: ArrayList<ConfigurationKey>?) {
        try {
            // The explicit component makes the intent go only to ConfigurationDataListenerBR.
            val intent = Intent(context, ConfigurationDataListenerBR::class.java)
            intent.action = action
            if (changes != null) {
                val bundle = Bundle()
                // Receivers read the change list under the key "dataChangedList", so this key must
                // stay in step with them.
                saveChanges(bundle, "dataChangedList", changes)
                // Add the bundle to the intent
                intent.putExtras(bundle)
            }
            context.sendBroadcast(intent)
        } catch (t: Throwable) {
            t.message?.let {
                TSLog.e(context, TSModuleInfoRiskIDImp, it, t)
            }
        }
    }

    /**
     * State enumerator
     */
    enum class State {
        NotInitialized,
        Initialized
    }

    /**
     * Enum which embeds data model key types
     */
    enum class ConfigurationKey {
        /**
         * Data model embedded key for SDKEnabled flag
         */
        SDKEnabled,  /**
         * Data model embedded key for PublicKey object
         */
        PublicKey,  /**
         * Data model embedded key for TimeStamp
         */
        TimeStamp,  /**
         * Data model embedded key for SdkDeviceDataCollectionIgnoreList list
         */
        SdkDeviceDataCollectionIgnoreList,  /**
         * Data model embedded key for DeviceEventDataCollectionIgnoreList list
         */
        DeviceEventDataCollectionIgnoreList,  /**
         * Data model embedded key for EndpointIgnoreList list
         */
        EndpointIgnoreList,  /**
         * Data model embedded key for BufferSize
         */
        BufferSize,  /**
         * Data model embedded key for BufferInterval
         */
        BufferInterval,  /**
         * Data model embedded key for Actions
         */
        Actions,  /**
         * Data model embedded key for SuBinaryPaths
         */
        SuPathsList,  /**
         * Data model embedded key for RootApps
         */
        RootAppsList,  /**
         * Data model embedded key for DangerousApps
         */
        DangerousAppsList,  /**
         * Data model embedded key for RootCloakingApps
         */
        RootCloakAppsList,  /**
         * Data model embedded key for ReadOnlyPaths
         */
        ReadOnlyPathsList,  /**
         * Data model embedded key for DangerousProperties
         */
        DangerousPropertiesList,  /**
         * Data model embedded key for the RootDetectionSettings object
         */
        RootDetectionSettings,

        /**
         * Data model embedded key for the StaticDataInterval value
         */
        StaticDataInterval
    }

    /**
     * [ChangeListener] interface, used by [ConfigurationManager.checkChanges] to communicate
     * back to the object requesting the call
     */
    interface ChangeListener {
        /**
         * ChangeListener callback function called when data model changes are detected on a check
         *
         * @param changes ArrayList of the parameters that have changed among the ones requested
         */
        @Throws(IOException::class, GeneralSecurityException::class)
        fun onChangesDetected(changes: ArrayList<ConfigurationKey>)

        /**
         * ChangeListener callback function called when no data model changes are detected on a check
         */
        fun onNoChanges()
    }

    companion object {

        @Volatile
        private var instance: ConfigurationManager? = null

        /**
         * Retrieves (or creates) the instance of the ConfigurationManager class
         *
         * @param context Caller context
         * @return Instance of the ConfigurationManager class
         */
        @JvmStatic
        fun getInstance(context: Context): ConfigurationManager =
            instance ?: synchronized(this) {
                // Double-checked locking on a @Volatile field creates one instance. The context
                // passed on later calls is ignored.
                instance ?: ConfigurationManager(context).also { instance = it }
            }

        @JvmStatic
        fun getOrCreate(context: Context): ConfigurationManager = getInstance(context)

        /**
         * Broadcast actions
         */
        private const val CONFIG_UPDATED_ACTION = "configurationUpdated"
        private const val CONFIG_START_FETCHING_ACTION = "configurationStartFetching"
    }

    // Tracks the keyPair loading status
    private var keyPairDeferred: Deferred<TSRegularKeyPair?>? = null
}
