/*
 * Holds an answer's single value, string list and map forms, each defaulting to null.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class AnswerValue(
    var value: Any? = null,
    var valueList: List<String>? = null,
    var valueMap: Map<String, Any?>? = null
)
