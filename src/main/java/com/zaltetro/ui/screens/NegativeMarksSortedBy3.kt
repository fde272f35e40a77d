/*
 * Orders accounts by creditorName, with compareValues placing a null name before any non-null
 * name.
 */
package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.accounts.AccountsDto

class NegativeMarksSortedBy3<T> : Comparator<AccountsDto> {
    override fun compare(a: AccountsDto, b: AccountsDto): Int = compareValues(a.creditorName,b.creditorName)
}
