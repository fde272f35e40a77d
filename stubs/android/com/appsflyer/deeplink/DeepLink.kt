// Stand-in for the AppsFlyer SDK's DeepLink (com.appsflyer:af-android-sdk, not served): the link's parameters as a
// JSON object (toString gives the JSON). A link's query parameters are kept under their names, with its scheme,
// host, path and the whole link under "scheme", "host", "path" and "link".
package com.appsflyer.deeplink

import android.net.Uri
import org.json.JSONObject

class DeepLink(private val values: JSONObject) {

    val deepLinkValue: String?
        get() = values.optString("deep_link_value").ifEmpty { null }

    override fun toString(): String = values.toString()

    companion object {
        fun fromUri(uri: Uri): DeepLink {
            val values = JSONObject()
            for (name in uri.queryParameterNames) values.put(name, uri.getQueryParameter(name))
            values.put("link", uri.toString())
            uri.scheme?.let { values.put("scheme", it) }
            uri.host?.let { values.put("host", it) }
            uri.path?.let { values.put("path", it) }
            return DeepLink(values)
        }
    }
}
