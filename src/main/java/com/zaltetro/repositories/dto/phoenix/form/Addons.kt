/*
 * Pairs a non-null enabled flag with a non-null list of items.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Addons(
    val enabled: Boolean,
    val items: List<Item>
)
