/*
 * Describes one employment status by code, text and integer display order.
 */
package com.zaltetro.repositories.dto.profile

data class EmploymentStatusDto(
    val code: String = "",
    val description: String = "",
    val displayOrder: Int = 0
)
