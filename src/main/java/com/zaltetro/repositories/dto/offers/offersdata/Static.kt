/*
 * Groups an optional personal header and resubmit header, both null by default.
 */
package com.zaltetro.repositories.dto.offers.offersdata

data class Static(
    val personalHeader: PersonalHeader? = null,
    val resubmitHeader: ResubmitHeader? = null
)
