// Stand-in for the iovation/TransUnion FraudForce SDK's FraudForceManager (com.iovation.mobile.android, not served):
// the "blackbox" is the device's description (make, model, OS, app and when it was collected) as Base64 JSON,
// collected again by refresh.
package com.iovation.mobile.android

import android.content.Context
import android.os.Build
import android.util.Base64
import org.json.JSONObject

object FraudForceManager {
    private var blackbox: String? = null

    @JvmStatic
    fun refresh(context: Context) {
        val device = JSONObject()
            .put("manufacturer", Build.MANUFACTURER)
            .put("model", Build.MODEL)
            .put("sdk", Build.VERSION.SDK_INT)
            .put("package", context.packageName)
            .put("collected", System.currentTimeMillis())
        blackbox = Base64.encodeToString(device.toString().toByteArray(), Base64.NO_WRAP)
    }

    @JvmStatic
    fun getBlackbox(context: Context): String = blackbox ?: run { refresh(context); blackbox!! }
}
