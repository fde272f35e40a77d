/*
 * Holds an optional product name and quantity, both defaulting to null.
 */
package com.zaltetro.repositories.dto.phoenix.track

data class Products(val name: String? = null, val quantity: Int? = null)
