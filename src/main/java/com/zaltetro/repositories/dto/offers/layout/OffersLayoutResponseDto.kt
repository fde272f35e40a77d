/*
 * Carries an offers layout response; each field is nullable but defaults to an empty, false or
 * default value.
 */
package com.zaltetro.repositories.dto.offers.layout

public data class OffersLayoutResponseDto(
    val dataPath: String? = "",
    val hubPath: String? = "",
    val isFirstTimeVisit: Boolean? = false,
    val layout: Layout? = Layout(),
    val theme: List<String>? = emptyList(),
    val vertical: String? = ""
)
