/*
 * Holds one option entry: a display label plus optional identifiers, images and prices.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Enumeration(
    var displayOrder: Int? = null,
    val label: String = "",
    val value: String? = null,
    val buttonIcon: String? = null,
    val logoUrl: String? = null,
    val makeId: Long? = null,
    val msrp: String? = null,
    val invoice: String? = null
)
