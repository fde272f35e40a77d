/*
 * Receives configuration broadcasts and passes them on to the collection components. The
 * "configurationStartFetching" action starts the dynamic collection manager. The
 * "configurationUpdated" action reads a list of changed data from the intent extras and wraps it
 * in a ChangeRegistrar. That registrar is then asked three times to register a group of
 * configuration keys, each group against one observer: the account data manager, the device state
 * store and the dynamic collection manager. Any throwable is caught here and logged when it has a
 * message and a context is present.
 */
package com.obridex.accountprotection.collection.configuration.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import com.obridex.accountprotection.collection.configuration.ConfigurationManager.ConfigurationKey
import com.obridex.accountprotection.collection.configuration.registry.ChangeRegistrar
import com.obridex.accountprotection.collection.configuration.getDataChangesList
import com.obridex.accountprotection.collection.datamanagement.AccountDataManager
import com.obridex.accountprotection.collection.dynamic.DynamicCollectionManager
import com.obridex.accountprotection.collection.DeviceStateStore
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.TSLog

@Keep
internal class ConfigurationDataListenerBR : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // A null intent or an unknown action matches no branch, so the broadcast has no
            // effect.
            when (intent?.action) {
                "configurationStartFetching" -> {
                    // Unlike the update branch, this branch does not check context for null before
                    // passing it on.
                    DynamicCollectionManager.getInstance(context).start()
                }
                "configurationUpdated" -> {
                    val changes = intent.extras?.getDataChangesList("dataChangedList")
                    // Both the change list and the context must be present, or the update is
                    // ignored without logging.
                    if (changes != null && context != null) {
                        TSLog.d(context, TSModuleInfoRiskIDImp, "receive changes for $changes")
                        val changeRegistrar = ChangeRegistrar(changes)

                        changeRegistrar.register(
                            context = context,
                            keys = arrayListOf(
                                ConfigurationKey.BufferSize,
                                ConfigurationKey.BufferInterval
                            ),
                            observer = AccountDataManager.getInstance(context)
                        )

                        // SDKEnabled and the two ignore-list keys appear in this group and the
                        // next, so both the device state store and the dynamic collection manager
                        // are registered for those keys.
                        changeRegistrar.register(
                            context = context,
                            keys = arrayListOf(
                                ConfigurationKey.SDKEnabled,
                                ConfigurationKey.DeviceEventDataCollectionIgnoreList,
                                ConfigurationKey.SdkDeviceDataCollectionIgnoreList,
                                ConfigurationKey.SuPathsList,
                                ConfigurationKey.DangerousPropertiesList,
                                ConfigurationKey.DangerousAppsList,
                                ConfigurationKey.ReadOnlyPathsList,
                                ConfigurationKey.RootAppsList,
                                ConfigurationKey.RootCloakAppsList,
                                ConfigurationKey.StaticDataInterval
                            ),
                            observer = DeviceStateStore.getInstance(context)
                        )

                        changeRegistrar.register(
                            context = context,
                            keys = arrayListOf(
                                ConfigurationKey.SDKEnabled,
                                ConfigurationKey.DeviceEventDataCollectionIgnoreList,
                                ConfigurationKey.SdkDeviceDataCollectionIgnoreList,
                            ),
                            observer = DynamicCollectionManager.getInstance(context)
                        )
                    }
                }
            }
        } catch (t: Throwable) {
            // Throwables without a message are not logged, and a null context also stops logging,
            // so either case fails silently.
            t.message?.let {
                if (context != null) {
                    TSLog.e(context, TSModuleInfoRiskIDImp, it, t)
                }
            }
        }
    }

    companion object
}
