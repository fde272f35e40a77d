/*
 * Holds three optional Double figures; each defaults to null, so any subset can be supplied.
 */
package com.zaltetro.repositories.dto.phoenix.form.vehicle

data class Evaluation(
    val destination: Double? = null,
    val invoice: Double? = null,
    val msrp: Double? = null
)
