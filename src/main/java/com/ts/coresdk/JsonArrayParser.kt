/*
 * Parses a JSON string and returns the top-level array, or null when parsing fails or the top
 * element is not an array.
 */
@file:JvmName("JsonArrayParser")

package com.ts.coresdk

import com.google.gson.JsonArray
import com.google.gson.JsonParser

fun parseJsonArray(jsonData: String): JsonArray? {
    return runCatching {
        val jsonParser = JsonParser()
        val parsedElement = jsonParser.parse(jsonData)

        parsedElement.asJsonArray
    }.getOrNull()
}
