package com.ts.coresdk.logger.facade

import android.content.Context
import android.util.Log
import com.ts.coresdk.DefaultFlags
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.logger.db.TSLogEntity
import com.ts.coresdk.logger.store.LogStore

/**
 * Every public method catches all Throwables so logging never throws into the caller. Logcat
 * output depends on the debug flag, while the database write goes through writeLog either way.
 */
object TSLogFacade {
    private val isDebugEnabled: Boolean
        get() = DefaultFlags.defaultFlag

    /**
     * logger errors to logcat and the database
     */
    fun error(context: Context, module: ITSModuleInfo, text: String, throwable: Throwable?) {
        try {
            if (isDebugEnabled) {
                // A null throwable still leaves the separator, e.g. "Timeout" becomes "Timeout. ".
                Log.e(module.subSystemName(), "$text. ${throwable ?: ""}")
            }
            // stored severity levels: 1 debug, 2 verbose, 3 info, 4 warn, 5 error
            writeLog(context, 5, module, "$text. ${throwable ?: ""}")
        } catch (err: Throwable) {
            // We need to be sure no log functions will throw error.
            Log.e("TSLog", err.toString())
        }
    }

    /**
     * logger debugging information to logcat and the database
     */
    fun debug(context: Context, module: ITSModuleInfo, text: String) {
        try {
            if (isDebugEnabled) {
                Log.d(module.subSystemName(), text)
            }

            writeLog(context, 1, module, text)
        } catch (err: Throwable) {
            // We need to be sure no log functions will throw error.
            Log.e("TSLog", err.toString())
        }
    }

    /**
     * logger verbose information to logcat and the database
     */
    fun verbose(context: Context, module: ITSModuleInfo, text: String) {
        try {
            if (isDebugEnabled) {
                Log.v(module.subSystemName(), text)
            }

            writeLog(context, 2, module, text)
        } catch (err: Throwable) {
            // We need to be sure no log functions will throw error.
            Log.e("TSLog", err.toString())
        }
    }

    /**
     * logger warnings to logcat and the database
     */
    fun warn(context: Context, module: ITSModuleInfo, text: String) {
        try {
            if (isDebugEnabled) {
                Log.w(module.subSystemName(), text)
            }

            writeLog(context, 4, module, text)
        } catch (err: Throwable) {
            Log.e("TSLog", err.toString())
        }
    }

    /**
     * logger info to logcat and the database
     */
    fun info(context: Context, module: ITSModuleInfo, text: String) {
        try {
            if (isDebugEnabled) {
                Log.i(module.subSystemName(), text)
            }

            writeLog(context, 3, module, text)
        } catch (err: Throwable) {
            // We need to be sure no log functions will throw error.
            Log.e("TSLog", err.toString())
        }
    }

    /**
     * Nothing is stored when the module reports its logger disabled for this context.
     */
    private fun writeLog(context: Context, severity: Int, module: ITSModuleInfo, text: String) {
        // check if the logger is use-able
        if (module.isLoggerEnabled(context)) {
            // Index 5 assumes a fixed call depth from the calling code through a public method
            // into this line. Adding or removing a layer records the wrong class and method.
            val callerClassName = Thread.currentThread().stackTrace[5].className
            val methodName = Thread.currentThread().stackTrace[5].methodName
            // Stored text goes through LogText.truncate with a limit of 300.
            val truncatedText = LogText.truncate(text, 300)
            val logRecord = TSLogEntity(
                severity,
                callerClassName,
                methodName,
                truncatedText,
                context.packageName,
                module.subSystemName(),
                System.currentTimeMillis()
            )

            LogStore.obtain(context).addEntry(module, logRecord)
        }
    }
}
