/*
 * Wraps one account in a lazy list item that draws AccountHeaderSection for it, without using the
 * item scope.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaltetro.repositories.dto.accounts.AccountsDto

internal class AccountHeaderItem(
    private val dto: AccountsDto,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        AccountHeaderSection(dto = dto)
    }
}
