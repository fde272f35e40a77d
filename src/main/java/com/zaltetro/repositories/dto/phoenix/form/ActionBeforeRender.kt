/*
 * Immutable record describing one action, made of string settings plus a RequestMap list and a
 * tags list.
 */
package com.zaltetro.repositories.dto.phoenix.form

/**
 * Every field may be null, but each defaults to an empty string or empty list, so the class can be
 * built with no arguments.
 */
data class ActionBeforeRender(
    val displaymap: String? = "",
    val httpmethod: String? = "",
    val name: String? = "",
    val onselectmap: String? = "",
    val pid: String? = "",
    val product: String? = "",
    val property: String? = "",
    val requestMap: List<RequestMap>? = listOf(),
    val runat: String? = "",
    val tags: List<String>? = listOf(),
    val targetProperty: String? = "",
    val targetStep: String? = "",
    val urlpath: String? = ""
)
