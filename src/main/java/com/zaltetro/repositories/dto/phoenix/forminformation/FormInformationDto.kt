package com.zaltetro.repositories.dto.phoenix.forminformation

/**
 * Only psuedoVertical is optional; autoSubmit, insideflowform and product must be given.
 */
data class FormInformationDto(
    val autoSubmit:Boolean,
    val insideflowform: Boolean,
    val product: String,
    val psuedoVertical: String? = null
)
