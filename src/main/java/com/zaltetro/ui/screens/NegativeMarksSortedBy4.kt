/*
 * Orders accounts by negativeMarks' payStatus, so a null negativeMarks or payStatus comes first.
 */
package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.accounts.AccountsDto

class NegativeMarksSortedBy4<T> : Comparator<AccountsDto> {
    override fun compare(a: AccountsDto, b: AccountsDto): Int = compareValues(a.negativeMarks?.payStatus,b.negativeMarks?.payStatus)
}
