/*
 * Works out which configuration keys differ between an earlier RiskID configuration model and a
 * new one, so listeners can be told only about those keys. Each field or group of fields is
 * compared in a fixed order, and its key is appended when the comparison reports a difference. The
 * result therefore follows the order of the checks, not the enum order. A missing old model, or
 * any exception thrown while comparing, is treated as a change to every key.
 */
package com.obridex.accountprotection.collection.configuration.diff

import android.content.Context
import com.obridex.accountprotection.collection.configuration.ConfigurationManager.ConfigurationKey
import com.obridex.accountprotection.collection.configuration.providers.models.TSRiskIDConfigurationModel
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.ListUtil
import com.ts.coresdk.TSLog

internal object ChangeDetector {
    /**
     * For example, if only sdkEnabled flips and bufferSize goes from 10 to 20, the result is
     * [SDKEnabled, BufferSize].
     */
    fun detectChanges(
        context: Context,
        oldModel: TSRiskIDConfigurationModel?,
        newModel: TSRiskIDConfigurationModel
    ): ArrayList<ConfigurationKey> {
        try {
            var changes = java.util.ArrayList<ConfigurationKey>()

            TSLog.d(
                context,
                TSModuleInfoRiskIDImp.instance,
                "compare between $oldModel to $newModel"
            )
            // With no earlier model there is nothing to compare against, so every key is returned
            // as changed.
            if (oldModel == null) {
                return ConfigurationKey.values()
                    .toCollection(java.util.ArrayList<ConfigurationKey>())
            }
            if (oldModel.sdkEnabled != newModel.sdkEnabled) {
                changes.add(ConfigurationKey.SDKEnabled)
            }
            // Object and list fields are checked with ListUtil instead of !=, and a false result
            // from it counts as a change.
            if (!ListUtil.compareObjects(oldModel.publicKeyObj, newModel.publicKeyObj)) {
                changes.add(ConfigurationKey.PublicKey)
            }
            if (oldModel.timeStamp != newModel.timeStamp) {
                changes.add(ConfigurationKey.TimeStamp)
            }
            if (!ListUtil.compareLists(
                    oldModel.deviceEventDataCollectionIgnoreList,
                    newModel.deviceEventDataCollectionIgnoreList
                )
            ) {
                changes.add(ConfigurationKey.DeviceEventDataCollectionIgnoreList)
            }
            if (!ListUtil.compareLists(
                    oldModel.sdkDeviceDataCollectionIgnoreList,
                    newModel.sdkDeviceDataCollectionIgnoreList
                )
            ) {
                changes.add(ConfigurationKey.SdkDeviceDataCollectionIgnoreList)
            }
            // Each root detection list is reported on its own so listeners for that key alone are
            // notified. The whole root settings object is compared separately for
            // RootDetectionSettings.
            if (!ListUtil.compareLists(
                    oldModel.rootDetectionSettings.suPathsList,
                    newModel.rootDetectionSettings.suPathsList
                )
            ) {
                changes.add(ConfigurationKey.SuPathsList)
            }
            if (!ListUtil.compareLists(
                    oldModel.rootDetectionSettings.rootAppsList,
                    newModel.rootDetectionSettings.rootAppsList
                )
            ) {
                changes.add(ConfigurationKey.RootAppsList)
            }
            if (!ListUtil.compareLists(
                    oldModel.rootDetectionSettings.dangerousAppsList,
                    newModel.rootDetectionSettings.dangerousAppsList
                )
            ) {
                changes.add(ConfigurationKey.DangerousAppsList)
            }
            if (!ListUtil.compareLists(
                    oldModel.rootDetectionSettings.rootCloakAppsList,
                    newModel.rootDetectionSettings.rootCloakAppsList
                )
            ) {
                changes.add(ConfigurationKey.RootCloakAppsList)
            }
            if (!ListUtil.compareLists(
                    oldModel.rootDetectionSettings.readOnlyPathsList,
                    newModel.rootDetectionSettings.readOnlyPathsList
                )
            ) {
                changes.add(ConfigurationKey.ReadOnlyPathsList)
            }
            if (!ListUtil.compareObjects(
                    oldModel.rootDetectionSettings.dangerousPropertiesList,
                    newModel.rootDetectionSettings.dangerousPropertiesList
                )
            ) {
                changes.add(ConfigurationKey.DangerousPropertiesList)
            }
            // This check runs after the individual root lists, so RootDetectionSettings always
            // comes after any root list keys in the result.
            if (!ListUtil.compareObjects(
                    oldModel.rootDetectionSettings,
                    newModel.rootDetectionSettings
                )
            ) {
                changes.add(ConfigurationKey.RootDetectionSettings)
            }
            if (!ListUtil.compareLists(oldModel.endpointIgnoreList, newModel.endpointIgnoreList)) {
                changes.add(ConfigurationKey.EndpointIgnoreList)
            }

            // Buffer and interval settings are plain values and are compared with !=.
            if (oldModel.bufferInterval != newModel.bufferInterval) {
                changes.add(ConfigurationKey.BufferInterval)
            }
            if (oldModel.bufferSize != newModel.bufferSize) {
                changes.add(ConfigurationKey.BufferSize)
            }
            if (!ListUtil.compareLists(oldModel.actions, newModel.actions)) {
                changes.add(ConfigurationKey.Actions)
            }
            if (oldModel.staticDataInterval != newModel.staticDataInterval) {
                changes.add(ConfigurationKey.StaticDataInterval)
            }
            // An empty list means none of the compared fields differ.
            return changes
        }catch (throwable: Throwable){
            return ConfigurationKey.values()
                .toCollection(java.util.ArrayList<ConfigurationKey>())
        }
    }

}
