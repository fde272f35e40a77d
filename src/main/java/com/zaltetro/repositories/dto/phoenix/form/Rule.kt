/*
 * Ties an action and a condition to an attribute identifier; all three are required.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Rule(
    val action: Action,
    val attributeId: String,
    val condition: Condition
)
