/*
 * Holds one public record entry as plain nullable fields. Its dates stay as unparsed strings, and
 * its remarks are an optional list of Remark values.
 */
package com.zaltetro.repositories.dto.creditreport.publicRecord

/**
 * Every property defaults to null, so a record can be built from any subset of fields; missing
 * remarks stay null rather than becoming an empty list.
 */
data class PublicRecordData(
    val accountDesignatorDescription: String? = null,
    val accountDesignatorSymbol: String? = null,
    val bureauPublicRecordId: String? = null,
    val classificationDescription: String? = null,
    val classificationSymbol: String? = null,
    val courtName: String? = null,
    val dateFiled: String? = null,
    val dateUpdated: String? = null,
    val dateVerified: String? = null,
    val expirationDate: String? = null,
    val industryCodeDescription: String? = null,
    val industryCodeSymbol: String? = null,
    val referenceNumber: String? = null,
    val remarks: List<Remark>? = null,
    val reportingBureau: String? = null,
    val statusDescription: String? = null,
    val statusSymbol: String? = null,
    val subscriberCode: String? = null,
    val typeDescription: String? = null,
    val typeSymbol: String? = null
)
