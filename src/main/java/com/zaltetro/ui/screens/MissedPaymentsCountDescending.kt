/*
 * Orders accounts by missedPaymentsCount, highest first, because compareValues receives the second
 * account's value before the first's.
 */
package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.accounts.AccountsDto

import java.util.Comparator

import kotlin.comparisons.compareValues

class MissedPaymentsCountDescending : Comparator<AccountsDto> {
    override fun compare(a: AccountsDto, b: AccountsDto): Int =
        compareValues(b.missedPaymentsCount, a.missedPaymentsCount)
}
