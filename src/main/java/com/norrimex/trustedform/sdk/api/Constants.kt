/*
 * Gathers the SDK's fixed values: storage keys for the offline request queue, keys for a token and
 * two URLs, screenshot timing and file naming, and the kotlinx.serialization setup that lets
 * queued requests of different types be stored together under the type Any.
 */
package com.norrimex.trustedform.sdk.api

import com.norrimex.trustedform.sdk.R
import com.norrimex.trustedform.sdk.api.data.model.request.EventRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptInRequest
import com.norrimex.trustedform.sdk.api.data.model.request.OptOutRequest
import com.norrimex.trustedform.sdk.api.data.model.request.ScreenshotRequest
import com.norrimex.trustedform.sdk.api.data.model.request.SubmitRequest
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer

public object Constants {

    const val SHARED_PREFS_KEY: String = "OfflineQueue"
    const val QUEUE_REQUEST_DATA_NAME: String = "requestQueue"
    const val QUEUE_REQUEST_PERIOD_DELAY: Long = 1000L

    const val PUBLIC_IP_BASE_URL: String = "https://api.ipify.org"

    const val TOKEN_KEY: String = "BEARER_TOKEN_KEY"
    const val CERT_URL_KEY: String = "CERT_URL_KEY"
    const val API_URL_KEY: String = "API_URL_KEY"

    const val DEFAULT_SENSITIVE_VIEW_VALUE = ""
    /**
     * Holds a color resource id, not a resolved color value, so it has to be resolved against a
     * Context before it can be drawn.
     */
    internal val DEFAULT_MASKED_COLOR: Int = R.color.trusted_form_black

    const val SCREENSHOT_DELAY = 750L
    public const val SCREENSHOT_FILE_PREFIX: String = "screenshot"

    /**
     * Names the JSON property that records which request subclass an entry is; entries written
     * under a different name would no longer decode.
     */
    const val SERIALIZATION_CLASS_DISCRIMINATOR: String = "class_type"

    /**
     * Registers exactly five request types as subclasses of Any, so a collection typed as Any can
     * be encoded and decoded; a request type missing here cannot be serialized polymorphically.
     */
    internal val QUEUE_SERIALIZERS_MODULE: SerializersModule = SerializersModule {
        polymorphic(Any::class) {
            subclass(OptInRequest::class, serializer<OptInRequest>())
            subclass(OptOutRequest::class, serializer<OptOutRequest>())
            subclass(ScreenshotRequest::class, serializer<ScreenshotRequest>())
            subclass(SubmitRequest::class, serializer<SubmitRequest>())
            subclass(EventRequest::class, serializer<EventRequest>())
        }
    }
}
