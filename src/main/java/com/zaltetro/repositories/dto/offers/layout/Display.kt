/*
 * Display strings for a submission: its date, plus message, subtext and call-to-action shown for
 * duplicate leads.
 */
package com.zaltetro.repositories.dto.offers.layout

data class Display(
    val dateSubmitted: String? = null,
    val duplicateLeadCtaText: String? = null,
    val duplicateLeadCtaUrl: String? = null,
    val duplicateLeadMessage: String? = null,
    val duplicateLeadSubMessage: String? = null,
)
