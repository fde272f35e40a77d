/*
 * Pairs a name with a treatment string as a plain value holder.
 */
package com.zaltetro.repositories.dto.symphony

data class Treatment(
    val name: String,
    val treatment: String
)
