/*
 * Holds city, highway and combined fuel economy as mutable decimals that all start null.
 */
package com.zaltetro.repositories.dto.accounts

data class FuelEconomy(
    var city: Double? = null,
    var combined: Double? = null,
    var highway: Double? = null,
)
