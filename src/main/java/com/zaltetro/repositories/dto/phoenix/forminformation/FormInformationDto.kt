/*
 * Carries form settings and its StepSetItem steps; autoSubmit, insideflowform and product are
 * required, while the rest default to null.
 */
package com.zaltetro.repositories.dto.phoenix.forminformation

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

data class FormInformationDto(
    val autoSubmit:Boolean,
    val insideflowform: Boolean,
    val product: String,
    val psuedoVertical: String? = null,
    val steps: List<StepSetItem>? = null,
    val allowBack: Boolean? = null
)
