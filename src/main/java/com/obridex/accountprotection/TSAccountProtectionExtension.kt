/*
 * Lazily builds one shared instance that wraps a StopSDKHandler made from the application context.
 * getActions exposes that handler as TSAccountProtectionExtensionInterface.
 */
package com.obridex.accountprotection

import android.app.Application
import androidx.annotation.Keep
import com.obridex.accountprotection.stopsdk.impl.StopSDKHandler
import kotlin.jvm.JvmStatic

@Keep
class TSAccountProtectionExtension private constructor(application: Application) {

    private val actions: StopSDKHandler

    init {
        actions = StopSDKHandler(application.applicationContext)
    }

    fun getActions(): TSAccountProtectionExtensionInterface {
        return actions
    }

    @Keep
    companion object {

        @Volatile
        private var INSTANCE: TSAccountProtectionExtension? = null

        /**
         * getInstance
         * @param context Application
         * @return the shared instance
         */
        @JvmStatic
        @JvmName("getInstance")
        fun getInstance(context: Application): TSAccountProtectionExtension {
            // Double-checked locking: @Volatile publishes the write, and the second check inside
            // synchronized stops two threads creating separate instances. After the first call,
            // the Application passed in is ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: TSAccountProtectionExtension(context).also {
                    INSTANCE = it
                }
            }
        }
    }

}
