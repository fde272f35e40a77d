// Stand-in for the Blueshift SDK's Blueshift (com.blueshift:android-sdk-x, not served): identifies the user with the
// customer id and details (kept in the app's preferences, as the SDK would send them), and keeps which activity and
// screen are registered for in-app messages.
package com.blueshift

import android.app.Activity
import android.content.Context
import org.json.JSONObject

class Blueshift private constructor(private val context: Context) {

    var inAppActivity: Activity? = null
        private set
    var inAppScreenName: String? = null
        private set

    fun identifyUserByCustomerId(customerId: String?, details: HashMap<String, Any>?, canBatchThisEvent: Boolean) {
        val event = JSONObject().put("customer_id", customerId ?: JSONObject.NULL)
        details?.forEach { (key, value) -> event.put(key, value) }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_IDENTIFY, event.toString()).apply()
    }

    fun registerForInAppMessages(activity: Activity) = registerForInAppMessages(activity, activity.javaClass.simpleName)

    fun registerForInAppMessages(activity: Activity, screenName: String?) {
        inAppActivity = activity
        inAppScreenName = screenName
    }

    fun unregisterForInAppMessages(activity: Activity) {
        if (inAppActivity === activity) {
            inAppActivity = null
            inAppScreenName = null
        }
    }

    companion object {
        internal const val PREFS = "blueshift"
        private const val KEY_IDENTIFY = "identify"
        private var instance: Blueshift? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Blueshift =
            instance ?: Blueshift(context.applicationContext).also { instance = it }
    }
}
