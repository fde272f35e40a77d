package com.ts.coresdk

import androidx.annotation.Keep
import com.google.gson.Gson

/**
 * Public utility class used for converting between the various data models utilized in the RiskID
 * SDK and their String representation.
 */
@Keep
object JsonStringConvertor {
    /**
     * Utility method for converting a Json String representation to a RiskID Response data model.
     *
     * @param jsonString The Json object in the form of a String.
     * @return A RiskID Response Json object converted from the String representation.
     */
    inline fun <reified T : Any> convertJsonStringToModel(jsonString: String): T? {
        // Any parse failure yields null, so callers cannot tell malformed JSON apart from a JSON
        // null.
        var dataModel : T? = null
        try {
            val gson = Gson()
            // T::class.java drops generic type arguments, so for T = List<Foo> the elements come
            // back as Gson's default map objects, not Foo instances.
            dataModel = gson.fromJson(jsonString, T::class.java)
        } catch (_: Throwable) {
            // Prevent a crash if there is an issue
        }
        return dataModel
    }

    /**
     * Utillity method for converting a RiskID Response data model to its Json String representation.
     *
     * @param dataModel The RiskID Response data model object, different objects for different
     * responses.
     * @return A Json String object representing the RiskID Response.
     */
    fun <T> convertModelToJsonString(dataModel : T) : String? {
        // A null dataModel still serializes, to the text "null"; null is returned only when Gson
        // throws.
        var jsonString: String? = null
        try {
            val gson = Gson()
            jsonString = gson.toJson(dataModel)
        } catch (_: Throwable) {
            // Prevent a crash if there is an issue
        }

        return jsonString
    }
}
