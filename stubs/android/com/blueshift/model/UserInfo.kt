// Stand-in for the Blueshift SDK's UserInfo (com.blueshift:android-sdk-x, not served): the user's customer id, email,
// subscription state and details, saved as JSON in the app's preferences and read back by getInstance.
package com.blueshift.model

import android.content.Context
import org.json.JSONObject

class UserInfo private constructor(json: JSONObject) {

    var retailerCustomerId: String? = json.optString("retailer_customer_id").ifEmpty { null }
    var email: String? = json.optString("email").ifEmpty { null }
        private set
    var isUnsubscribed: Boolean = json.optBoolean("unsubscribed")
        private set
    var details: HashMap<String, Any> = json.optJSONObject("details")?.let { d ->
        HashMap<String, Any>().also { map -> d.keys().forEach { map[it] = d.get(it) } }
    } ?: HashMap()
        private set

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setUnsubscribed(unsubscribed: Boolean) {
        isUnsubscribed = unsubscribed
    }

    fun setDetails(details: HashMap<String, Any>) {
        this.details = details
    }

    fun save(context: Context) {
        val json = JSONObject()
            .put("retailer_customer_id", retailerCustomerId ?: JSONObject.NULL)
            .put("email", email ?: JSONObject.NULL)
            .put("unsubscribed", isUnsubscribed)
            .put("details", JSONObject(details as Map<*, *>))
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, json.toString()).apply()
    }

    companion object {
        private const val PREFS = "blueshift"
        private const val KEY = "user_info"
        private var instance: UserInfo? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): UserInfo = instance ?: UserInfo(
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)?.let { JSONObject(it) } ?: JSONObject()
        ).also { instance = it }
    }
}
