/*
 * Holds one credit inquiry's creditor display name and date.
 */
package com.zaltetro.repositories.dto.creditfactoroverview

data class Inquiry(
    val creditorDisplayName: String? = null,
    val date: String? = null
)
