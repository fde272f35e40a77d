/*
 * Groups optional tracking values; every field defaults to null, so callers may pass any subset by
 * name.
 */
package com.zaltetro.repositories.dto.useralert

data class TrackingInfo(
    val actionPointId: Int? = null,
    val actionUrl: String? = null,
    val consumerOpportunityResultId: String? = null,
    val ctaCorrelationUid: String? = null,
    val droolsRequestId: String? = null,
    val sortOrder: Int? = null,
    val templateVersionId: String? = null
)
