/*
 * Holds a vehicle's engine and transmission descriptions, both optional and mutable.
 */
package com.zaltetro.repositories.dto.accounts

data class Specs(
    var engine:String? = null,
    var transmission:String? = null
)
