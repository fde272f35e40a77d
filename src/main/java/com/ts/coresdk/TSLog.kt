package com.ts.coresdk

import android.content.Context
import androidx.annotation.Keep
import com.ts.coresdk.logger.core.TSLogger

/**
 * Utility class for creating the appropriate Log or logcat entries based on the SDK's configuration.
 */
@Keep
object TSLog {
    /**
     * Creates a Log or logcat entry marked as a debug entry. This is used in order to provide
     * additional verbose information on the state of the SDK for debugging purposes.
     *
     * @param context The context from which the log or logcat entry was created.
     * @param moduleInfo An instance of the *ITSModuleInfo* interface indicating which module the log or logcat entry is originating from.
     * @param message The message for display in the logcat window for debugging purposes.
     */
    @JvmStatic
    fun d(context: Context, moduleInfo: ITSModuleInfo, message: String) {
        // Each method forwards its arguments to the matching TSLogger level unchanged. Filtering,
        // formatting and whether anything is written are decided there, not in this object.
        TSLogger.debug(context, moduleInfo, message)
    }

    /**
     * Creates a Log or logcat entry marked as an error entry.
     *
     * @param context The context from which the log or logcat entry was created.
     * @param moduleInfo An instance of the *ITSModuleInfo* interface indicating which module the log or logcat entry is originating from.
     * @param message The message for display in the logcat window for error indication purposes.
     * @param throwable A Throwable instance containing the exception information raised if applicable.
     */
    @JvmStatic
    fun e(context: Context, moduleInfo: ITSModuleInfo, message: String, throwable: Throwable? = null) {
        // There is no @JvmOverloads, so Java callers see only the four-argument form and must pass
        // null explicitly when there is no throwable. Kotlin callers can omit it.
        TSLogger.error(context, moduleInfo, message, throwable)
    }

    /**
     * Creates a Log or logcat entry marked as an information entry.
     *
     * @param context The context from which the log or logcat entry was created.
     * @param moduleInfo An instance of the *ITSModuleInfo* interface indicating which module the log or logcat entry is originating from.
     * @param message The message for display in the logcat window for informational purposes.
     */
    @JvmStatic
    fun i(context: Context, moduleInfo: ITSModuleInfo, message: String) {
        // Same delegation as d(), at info level.
        TSLogger.info(context, moduleInfo, message)
    }

    /**
     * Creates a Log or logcat entry marked as a verbose entry. This is a more detailed debugging
     * entry as compared to a debug entry.
     *
     * @param context The context from which the log or logcat entry was created.
     * @param moduleInfo An instance of the *ITSModuleInfo* interface indicating which module the log or logcat entry is originating from.
     * @param message The message for display in the logcat window for verbose messages.
     */
    @JvmStatic
    fun v(context: Context, moduleInfo: ITSModuleInfo, message: String) {
        // Same delegation as d(), at verbose level.
        TSLogger.verbose(context, moduleInfo, message)
    }

    /**
     * Creates a Log or logcat entry marked as a warn entry. This is indication that a
     * non-preferred behaviour may have occurred but not necessarily unintended.
     *
     * @param context The context from which the log or logcat entry was created.
     * @param moduleInfo An instance of the *ITSModuleInfo* interface indicating which module the log or logcat entry is originating from.
     * @param message The message for display in the logcat window for warning purposes.
     */
    @JvmStatic
    fun w(context: Context, moduleInfo: ITSModuleInfo, message: String) {
        // Same delegation as d(), at warn level.
        TSLogger.warn(context, moduleInfo, message)
    }
}
