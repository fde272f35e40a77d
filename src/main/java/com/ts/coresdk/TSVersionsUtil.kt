/*
 * Builds a version label from the app's package info; on any failure it returns an empty string.
 */
package com.ts.coresdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.Keep

@Keep
object TSVersionsUtil {
    /**
     * 获取app版本号
     */
    fun getAppVersion(context: Context): String {
        var appVersion = ""
        runCatching {
            val pm: PackageManager = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 1)
            val apiLevel = Build.VERSION.SDK_INT
            // Above API 28 the label is versionName plus the long version code, for example "1.2 -
            // 12"; otherwise it is versionName plus the device API level.
            appVersion = if (apiLevel > 28) {
                pi.versionName + " - " + pi.longVersionCode
            } else {
                pi.versionName + " - " + apiLevel
            }
        }
        return appVersion
    }
}
