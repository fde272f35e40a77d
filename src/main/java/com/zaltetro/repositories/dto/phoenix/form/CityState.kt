/*
 * Wraps a non-null list of enumeration entries and nothing else.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class CityState(
    val enumeration: List<Enumeration>
)
