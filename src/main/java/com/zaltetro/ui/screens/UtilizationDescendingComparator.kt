package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.accounts.AccountsDto

import java.util.Comparator

import kotlin.comparisons.compareValues

// Orders accounts by overall utilization percentage, highest first; a missing value counts as 0.
class UtilizationDescendingComparator<T> : Comparator<T> {
    /**
     * Arguments are swapped to give descending order. Any argument that is not an AccountsDto
     * throws ClassCastException.
     */
    override fun compare(first: T, second: T): Int =
        compareValues(
            (second as AccountsDto).utilization?.overallPercentage?.toDouble() ?: "0".toDouble(),
            (first as AccountsDto).utilization?.overallPercentage?.toDouble() ?: "0".toDouble()
        )
}
