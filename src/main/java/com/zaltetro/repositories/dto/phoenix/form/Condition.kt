/*
 * Holds a condition's bounds, value and untyped kind, all required and read-only.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Condition(
    val lowerBound: String,
    val type: Any,
    val upperBound: String,
    val value: String
)
