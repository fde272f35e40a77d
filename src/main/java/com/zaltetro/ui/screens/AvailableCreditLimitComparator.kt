/*
 * Orders accounts by credit card limit, highest first.
 */
package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.accounts.AccountsDto

import kotlin.comparisons.compareValues

class AvailableCreditLimitComparator : Comparator<AccountsDto> {
    override fun compare(first: AccountsDto, second: AccountsDto): Int {
        // Swapping the arguments reverses the order, and compareValues ranks null lowest, so
        // accounts without a limit sort last.
        return compareValues(second.creditCard?.creditLimit, first.creditCard?.creditLimit)
    }
}
