/*
 * Holds one event and flattens it into an Android Bundle, with the nested properties writing into
 * that same bundle.
 */
package com.zaltetro.repositories.dto.symphony

import android.os.Bundle

data class SymphonyEventDto(
    val id: String?,
    val eventType: String,
    val parentId: String,
    val timestamp: String?,
    val partner: String? = null,
    val properties: SymphonyEventProps
) {
    fun toBundle(): Bundle = Bundle().apply {
        // Null optional fields are skipped, so their keys are absent instead of mapped to null.
        id?.let { bundling -> this@apply.putString("id", bundling) }
        this@apply.putString("eventType", eventType)
        this@apply.putString("parentId", parentId)
        timestamp?.let { bundling -> this@apply.putString("timestamp", bundling) }
        partner?.let { bundling -> this@apply.putString("partner", bundling) }
        properties.toBundle(this)
    }

}
