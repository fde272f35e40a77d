/*
 * Components are untyped, so readers must check each element's type.
 */
package com.zaltetro.repositories.dto.offers.layout

data class ComponentDetail(
    val components: List<Any>? = null,
)
