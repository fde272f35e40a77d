/*
 * Collects process-wide SDK setup: first use of the object plants a log tree, and setAppId stores
 * the id that generateCertificateRequest later copies into each certificate request.
 */
package com.norrimex.trustedform.sdk.api.di

import android.content.Context
import android.os.Build
import android.util.Log
import com.norrimex.trustedform.sdk.api.data.model.request.CreateCertificateRequest
import timber.log.Timber

object LibraryModule {
    /**
     * Read each time a request is built, so setAppId must run first, or requests carry this
     * initial value.
     */
    private var appId: String = ""

    init {
        Timber.plant(ReleaseTree())
    }

    /**
     * Screen dimensions go in as width then height in pixels, and ipAddress is passed through as
     * given, null included.
     */
    internal fun generateCertificateRequest(context: Context, ipAddress: String?): CreateCertificateRequest =
        CreateCertificateRequest(
            app_id = appId,
            app_name = context.applicationInfo.processName,
            app_version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString(),
            device = "${Build.MANUFACTURER} ${Build.MODEL}",
            os = "Android",
            sdk_version = "0.4.0",
            ip = ipAddress,
            screen_dimensions = listOf(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels),
            os_version = Build.VERSION.SDK_INT.toString()
        )

    internal fun setAppId(newAppId: String) {
        appId = newAppId
    }

    class ReleaseTree : Timber.Tree() {
        public override fun isLoggable(tag: String?, priority: Int): Boolean {
            // Only WARN, ERROR and ASSERT pass, and ASSERT matches no branch in log, so only
            // warnings and errors reach Logcat.
            return !(priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO)
        }

        public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (!isLoggable(tag, priority)) return

            when (priority) {
                Log.WARN -> Log.w(tag, message)
                Log.ERROR -> Log.e(tag, message)
            }
        }
    }
}
