/*
 * Holds one user alert as an immutable value: account, action link, heading and analysis texts,
 * opportunity details, page and template names, a sort order and tracking info.
 */
package com.zaltetro.repositories.dto.useralert

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields. The generated equals, hashCode and copy cover all twenty properties.
 */
data class UserAlertDto (
    val accountIdentifier: String? = null,
    val actionUrl: String? = null,
    val alertType: String? = null,
    val allowableInteractions: List<String>? = null,
    val analysisSavingsValue: String? = null,
    val analysisText: String? = null,
    val analysisText2: String? = null,
    val anchorPointSelector: String? = null,
    val headingText: String? = null,
    val opportunityActionMetaData: String? = null,
    val opportunityActionType: String? = null,
    val opportunityId: String? = null,
    val opportunityName: String? = null,
    val opportunityResultType: String? = null,
    val pageName: String? = null,
    val  productType: String? = null,
    val sortOrder: Int? = null,
    val subHeadingText: String? = null,
    val templateType: String? = null,
    val  trackingInfo: TrackingInfo? = null
)
