package com.zaltetro.repositories.dto.appversioncheck

import com.zaltetro.models.AppUpdate
import com.zaltetro.models.AppUpdateType

/**
 * The required update is checked first, so it wins when both apply. For example, versionCode 10
 * with minimum 12 and optional 15 yields REQUIRED.
 */
fun AppVersionCheckDto.toAppUpdate(
    versionCode: Int
) : AppUpdate {
    // If a required update exists, and the current version code is less than the minimum,
    // a required update is returned
    android?.requiredUpdate?.let { required ->
        val minimumVersionCode = required.minimumVersion?.toInt()
        // An equal version code does not trigger an update, and a non-numeric value makes toInt()
        // throw NumberFormatException.
        if (minimumVersionCode != null && versionCode < minimumVersionCode) {
            return AppUpdate(AppUpdateType.REQUIRED, required.message)
        }
    }

    // Otherwise, if an optional update exists and our current version code is less than its version,
    // an optional update is returned
    android?.optionalUpdate?.let { optional ->
        val minimumVersionCode = optional.optionalVersion?.toInt()
        if (minimumVersionCode != null && versionCode < minimumVersionCode) {
            return AppUpdate(AppUpdateType.OPTIONAL, optional.message)
        }
    }

    // App update not needed / required at this time.
    return AppUpdate(AppUpdateType.NONE)
}
