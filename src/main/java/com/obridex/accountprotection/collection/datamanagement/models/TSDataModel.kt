/*
 * Holds one upload batch, made of request metadata plus the collected event objects, and
 * serializes it to the JSON that the server provider encrypts and posts to the events endpoint.
 */
package com.obridex.accountprotection.collection.datamanagement.models

import androidx.annotation.Keep

import org.json.JSONArray
import org.json.JSONObject

@Keep
data class TSDataModel(
    private val requestTimeStamp: Long,
    private val clientId: String,
    private val deviceId: String,
    private val userId: String,
    private val events: List<JSONObject>,
    private val applicationId: String,
    private val appVersion: String,
    private val sdkVersion: String,
    private val keyIdentifier: String?
) {

    /**
     * The platform field is fixed as "Android" rather than taken from a constructor value.
     */
    fun toJson(): JSONObject {
        return try {
            JSONObject().apply {
                put("requestTimeStamp", requestTimeStamp)
                put("sdkPlatform", "Android")
                put("clientId", clientId)
                put("deviceId", deviceId)
                put("userId", userId)
                put("applicationId", applicationId)
                put("appVersion", appVersion)
                put("sdkVersion", sdkVersion)
                // Under org.json rules, putting a null keyIdentifier removes the key, so the field
                // is left out of the output rather than written as JSON null.
                put("keyIdentifier", keyIdentifier)
                val actions = JSONArray()
                // Events go into the array in list order, each as a nested object.
                events.forEach {
                    actions.put(it)
                }
                put("events", actions)
            }
        } catch (_: Throwable) {
            // Any failure gives an empty object, never a partly filled one.
            JSONObject()
        }

    }
}
