/*
 * Saves one configuration model as a JSON string under the fixed names "riskID" and
 * "riskIdConfiguration", and reads it back from the same place. A load therefore returns whatever
 * the last successful save wrote.
 */
package com.obridex.accountprotection.collection.configuration.providers

import android.content.Context

import com.obridex.accountprotection.collection.configuration.providers.models.TSRiskIDConfigurationModel
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.JsonStringConvertor
import com.ts.coresdk.TSLog
import com.ts.coresdk.TSSharedPreferencesSDK

/**
 * Stores the risk ID configuration in shared preferences
 */
object RiskIdConfigurationStore {

    fun saveConfiguration(context: Context, configuration: TSRiskIDConfigurationModel) {
        try {
            val configurationJson = JsonStringConvertor.convertModelToJsonString(configuration)
            // If conversion returns null, nothing is written, and any configuration saved earlier
            // stays in place.
            if (configurationJson != null) {
                TSSharedPreferencesSDK.putString(
                    context,
                    "riskID",
                    "riskIdConfiguration",
                    configurationJson
                )
            }
        } catch (t: Throwable) {
            t.message?.let {
                TSLog.e(context, TSModuleInfoRiskIDImp, it, t)
            }
        }
    }

    fun loadConfiguration(context: Context): TSRiskIDConfigurationModel? {
        // Returns null when nothing is stored or when reading or parsing throws. Unlike
        // saveConfiguration, these errors are swallowed without logging.
        var result: TSRiskIDConfigurationModel? = null
        try {
            TSSharedPreferencesSDK.getString(
                context,
                "riskID",
                "riskIdConfiguration",
                null
            )?.let {
                result = JsonStringConvertor.convertJsonStringToModel<TSRiskIDConfigurationModel>(it)
            }
        } catch (_: Throwable) {
        }
        return result
    }
}
