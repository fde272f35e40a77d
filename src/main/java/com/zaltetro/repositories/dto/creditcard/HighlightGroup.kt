/*
 * Ties a page id to its list of Highlight entries; the list itself may be null.
 */
package com.zaltetro.repositories.dto.creditcard

data class HighlightGroup(
    val pageId: String?,
    val highlights: List<Highlight>?
)
