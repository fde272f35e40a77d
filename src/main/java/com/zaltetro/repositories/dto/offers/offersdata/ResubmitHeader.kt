/*
 * Holds an optional resubmit lead message, which defaults to null.
 */
package com.zaltetro.repositories.dto.offers.offersdata

data class ResubmitHeader(
    val resubmitLeadMessage: String? = null
)
