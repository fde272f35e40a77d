package com.zaltetro.repositories.dto.prequalifiedoffer

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Request body posted to look up pre-qualified offers by PII.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PreQualifiedOfferByPiiPostData(
    // The number of offers the client is expecting.
    val maxOfferCountRequested: Int?,

    // Originating partner.
    val originationPartner: String?,

    // Query data sent with the request.
    val queryData: QueryData?
)
