/*
 * Bundles optional filters, form id and refresh flag; each defaults to null.
 */
package com.zaltetro.models.offers

data class OffersDataRequest(
    val filters: Filters? = null,
    val formId: String? = null,
    val refreshRequested: Boolean? = null,
)
