/*
 * Stores a token, an API URL, a certificate URL and an offline request queue in SharedPreferences
 * under fixed keys. The queue is kept as one JSON string written with QueueJson.format, and adding
 * or removing an entry reloads the whole list, changes it and writes it back.
 */
package com.norrimex.trustedform.sdk.api.extensions

import android.content.SharedPreferences
import com.norrimex.trustedform.sdk.api.OfflineQueue
import com.norrimex.trustedform.sdk.api.utils.QueueJson
import kotlinx.serialization.encodeToString

/**
 * SharedPreferences management to store/manage access token value.
 */

fun SharedPreferences.addToken(newToken: String) {
    edit().putString("BEARER_TOKEN_KEY", newToken).apply()
}

fun SharedPreferences.setAPIUrl(apiUrl: String) {
    edit().putString("API_URL_KEY", apiUrl).apply()
}

fun SharedPreferences.setCertUrl(certUrl: String) {
    edit().putString("CERT_URL_KEY", certUrl).apply()
}

/**
 * A missing key returns the empty default instead of null.
 */
fun SharedPreferences.getToken(): String {
    return getString("BEARER_TOKEN_KEY", "") ?: ""
}

fun SharedPreferences.getAPIUrl(): String {
    return getString("API_URL_KEY", "") ?: ""
}

fun SharedPreferences.getCertUrl(): String {
    return getString("CERT_URL_KEY", "") ?: ""
}

/**
 * A missing key decodes as an empty JSON array, and JSON that fails to decode yields an empty
 * list, so the next save replaces it.
 */
internal fun SharedPreferences.getOperations(): List<OfflineQueue.QueueRequest> =
    (getString("requestQueue", "[]") ?: "[]").let {
        try {
            QueueJson.format.decodeFromString<List<OfflineQueue.QueueRequest>>(it)
        } catch (ex: Exception) {
            mutableListOf()
        }
    }

/**
 * apply() updates the in-memory preferences at once and writes to disk in the background.
 */
internal fun SharedPreferences.saveOperations(operations: List<OfflineQueue.QueueRequest>) {
    edit().putString(
        "requestQueue",
        QueueJson.format.encodeToString(operations)
    ).apply()
}

internal fun SharedPreferences.addOperation(operation: OfflineQueue.QueueRequest) {
    (getOperations() as MutableList<OfflineQueue.QueueRequest>).let {
        it.add(operation)
        saveOperations(it)
    }
}

internal fun SharedPreferences.removeOperation(operation: OfflineQueue.QueueRequest) {
    (getOperations() as MutableList<OfflineQueue.QueueRequest>).let {
        // remove drops only the first entry equal to operation, so QueueRequest equality decides
        // which one goes.
        it.remove(operation)
        saveOperations(it)
    }
}
