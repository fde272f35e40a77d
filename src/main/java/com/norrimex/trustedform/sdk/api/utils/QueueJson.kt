/*
 * Holds one shared kotlinx Json instance for queue items, built from the queue serializers module
 * with a "class_type" discriminator.
 */
package com.norrimex.trustedform.sdk.api.utils

import com.norrimex.trustedform.sdk.api.Constants
import kotlinx.serialization.json.Json

object QueueJson {

    private val module = Constants.QUEUE_SERIALIZERS_MODULE
    val format = Json {
        serializersModule = module
        classDiscriminator = "class_type"
    }

}
