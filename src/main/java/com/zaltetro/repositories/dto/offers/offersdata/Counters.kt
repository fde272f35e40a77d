/*
 * Pairs filtered and selected count objects, both optional and defaulting to null.
 */
package com.zaltetro.repositories.dto.offers.offersdata

data class Counters(
    val filteredCounts: FilteredCounts? = null,
    val selectedCounts: SelectedCounts? = null
)
