/*
 * Holds an item's position, type and value, all as non-null strings.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Item(
    val position: String,
    val type: String,
    val value: String
)
