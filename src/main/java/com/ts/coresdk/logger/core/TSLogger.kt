package com.ts.coresdk.logger.core

import android.content.Context
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.logger.facade.TSLogFacade

/**
 * The core's logger: each level goes to TSLogFacade (logcat in debug builds, and the log database).
 */
object TSLogger {
    fun debug(context: Context, moduleInfo: ITSModuleInfo, message: String) =
        TSLogFacade.debug(context, moduleInfo, message)

    fun error(context: Context, moduleInfo: ITSModuleInfo, message: String, throwable: Throwable?) =
        TSLogFacade.error(context, moduleInfo, message, throwable)

    fun info(context: Context, moduleInfo: ITSModuleInfo, message: String) =
        TSLogFacade.info(context, moduleInfo, message)

    fun verbose(context: Context, moduleInfo: ITSModuleInfo, message: String) =
        TSLogFacade.verbose(context, moduleInfo, message)

    fun warn(context: Context, moduleInfo: ITSModuleInfo, message: String) =
        TSLogFacade.warn(context, moduleInfo, message)
}
