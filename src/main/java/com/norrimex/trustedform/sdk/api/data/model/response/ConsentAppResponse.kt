/*
 * Describes a registered consent app by id, name, platform and registration time.
 */
package com.norrimex.trustedform.sdk.api.data.model.response

data class ConsentAppResponse(
    val id: String,
    val name: String,
    val platform: String,
    val registeredAt: Long
)
