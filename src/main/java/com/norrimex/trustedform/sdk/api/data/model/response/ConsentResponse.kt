/*
 * Holds a consent record with its type, language, opt-in flag, timestamps and a list of named,
 * described variables.
 */
package com.norrimex.trustedform.sdk.api.data.model.response

data class ConsentResponse(
    val id: String,
    val appId: String,
    val language: String,
    val optInRequired: Boolean,
    val type: String,
    val variables: List<ConsentVariable>,
    val createdAt: Long,
    val updatedAt: Long
) {
    /**
     * Each variable pairs a name with its description.
     */
    data class ConsentVariable(
        val name: String,
        val description: String
    )
}
