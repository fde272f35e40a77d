package com.obridex.accountprotection.collection.configuration.registry

import android.content.Context
import com.obridex.accountprotection.collection.configuration.ConfigurationManager
import com.obridex.accountprotection.collection.configuration.ConfigurationManager.ChangeListener
import com.obridex.accountprotection.collection.configuration.ConfigurationManager.ConfigurationKey
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.TSLog

/**
 * registry class, this class should be used to register the wanted changes.
 *
 * Call [register] with the changes you want to listen for and a listener.
 */

internal class ChangeRegistrar(private val changes: ArrayList<ConfigurationKey>) {

    /**
     * this.changes holds the detected changes and the parameter holds the keys wanted. Both go to
     * checkChanges. With a null context nothing is registered and the listener is never called.
     */
    fun register(context: Context?, keys: ArrayList<ConfigurationKey>, observer: ChangeListener) {
        if (context != null) {
            TSLog.d(
                context,
                TSModuleInfoRiskIDImp.instance,
                "register for changes ${keys}"
            )
            ConfigurationManager.getOrCreate(context)
                .checkChanges(this.changes, keys, observer)
        }
    }
}
