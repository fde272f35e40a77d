/*
 * Immutable record of one update; formatter and type accept any non-null value.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Action(
    val attributeToUpdate: String,
    val code: String,
    val formatter: Any,
    val type: Any,
    val updateText: String,
    val updatedAttributeValue: String,
)
