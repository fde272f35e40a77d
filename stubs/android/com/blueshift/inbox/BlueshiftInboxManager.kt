// Stand-in for the Blueshift SDK's BlueshiftInboxManager (com.blueshift:android-sdk-x, not served): the inbox is kept
// in the app's preferences (message id -> the push's data and its read state); the messaging service adds to it.
// There is no server here, so a sync only completes; the unread count is that of the kept messages.
package com.blueshift.inbox

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

object BlueshiftInboxManager {
    private const val PREFS = "blueshift_inbox"

    @JvmStatic
    fun syncMessages(context: Context, callback: BlueshiftInboxCallback<Boolean>?) {
        Handler(Looper.getMainLooper()).post { callback?.onComplete(true) }
    }

    @JvmStatic
    fun getUnreadMessagesCount(context: Context, callback: BlueshiftInboxCallback<Int>?) {
        val count = prefs(context).all.values.count { !JSONObject(it as String).optBoolean("read") }
        Handler(Looper.getMainLooper()).post { callback?.onComplete(count) }
    }

    // The kept messages, newest first (a message's title and details are its data's "title" and "details").
    @JvmStatic
    fun getMessages(context: Context, callback: BlueshiftInboxCallback<List<BlueshiftInboxMessage>>?) {
        val messages = prefs(context).all.map { (id, value) ->
            val message = JSONObject(value as String)
            val data = message.getJSONObject("data")
            BlueshiftInboxMessage(id, data.optString("title"), data.optString("details"), !message.optBoolean("read"), message.optLong("time"))
        }.sortedByDescending { it.createdAt }
        Handler(Looper.getMainLooper()).post { callback?.onComplete(messages) }
    }

    internal fun addMessage(context: Context, messageId: String, data: Map<String, String>) {
        val message = JSONObject().put("data", JSONObject(data)).put("read", false).put("time", System.currentTimeMillis())
        prefs(context).edit().putString(messageId, message.toString()).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
