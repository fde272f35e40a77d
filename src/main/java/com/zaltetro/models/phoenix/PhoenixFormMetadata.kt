/*
 * Holds a form's id, string-to-string parameters, path and optional referrer and location.
 */
package com.zaltetro.models.phoenix

data class PhoenixFormMetadata (
    val formId: String,
    val parameters: Map<String, String>,
    val path: String,
    val referrer: String? = null,
    val location: String?,
)
