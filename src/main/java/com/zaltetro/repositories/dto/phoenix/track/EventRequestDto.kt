/*
 * Carries a tracking event's name, options and optional property map, and copies the name plus
 * selected properties into an Android Bundle as strings for Firebase tracking.
 */
package com.zaltetro.repositories.dto.phoenix.track

import android.os.Bundle
import timber.log.Timber

data class EventRequestDto(
    var name: String,
    var options: Options,
    var properties: MutableMap<String, Any?>? = null
) {

    fun getFirebaseTrackingBundle(isNativelyRendered: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putString("name", name)
        try {
            // A null property map, or a key stored with a null value, yields the text "null"
            // rather than the default.
            bundle.putString("form_id", properties?.getOrDefault("formId", "").toString())
            bundle.putString("node_name", properties?.getOrDefault("step-name", "").toString())
            bundle.putString("product", properties?.getOrDefault("product", "").toString())
            bundle.putString(
                "is_inside_flow",
                properties?.getOrDefault("insideFlow", "false").toString()
            )
            bundle.putString("is_natively_rendered", isNativelyRendered.toString())
        } catch (e: Exception) {
            Timber.e(e)
        }

        return bundle
    }


}
