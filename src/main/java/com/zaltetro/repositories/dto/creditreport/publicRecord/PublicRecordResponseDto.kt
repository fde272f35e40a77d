/*
 * Wraps a list of PublicRecordData entries, which defaults to an empty list rather than null.
 */
package com.zaltetro.repositories.dto.creditreport.publicRecord

data class PublicRecordResponseDto(val data: List<PublicRecordData> = emptyList())
