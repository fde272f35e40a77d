/*
 * Carries range settings as non-null strings, except the nullable list of range steps; the
 * generated equality compares every field.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class RangeControl(
    val boundused: String,
    val increment: String,
    val initialValue: String,
    val lowerbound: String,
    val lowerboundtext: String,
    val rangeSteps: List<RangeStep>?,
    val rangedivider: String,
    val slidertype: String,
    val upperbound: String,
    val upperboundtext: String
)
