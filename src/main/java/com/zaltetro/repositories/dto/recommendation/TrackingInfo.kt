/*
 * Carries optional tracking details for one recommendation, with every field defaulting to null
 * except sessionId.
 */
package com.zaltetro.repositories.dto.recommendation

import androidx.compose.runtime.Stable
import java.util.UUID

/**
 * sessionId is generated per instance, so two TrackingInfo objects built with defaults differ and
 * are unequal under data-class equality.
 */
@Stable
data class TrackingInfo(
    val actionPointId: Int? = null,
    val actionUrl: String? = null,
    val consumerOpportunityResultId: String? = null,
    val ctaCorrelationUid: String? = null,
    val droolsRequestId: String? = null,
    val opportunityName: String? = null,
    val sortOrder: Int? = null,
    val templateVersionId: String? = null,
    val mailingProfileId: Int? = null,
    val sessionId: String = UUID.randomUUID().toString(),
    val anchorPoint: String? = null
)
