/*
 * Holds an optional map of string parameters attached to a tracking event.
 */
package com.zaltetro.repositories.dto.phoenix.track

data class Options(
    val params: Map<String, String>?
)
