package com.zaltetro.repositories.dto.phoenix.form

/**
 * A set of form steps shown as one screen of the Phoenix preview: its header and its items.
 */
data class StepSet(
    val header: String? = null,
    val items: List<StepSetItem?>? = null
)
