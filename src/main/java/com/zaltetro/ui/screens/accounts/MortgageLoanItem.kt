/*
 * Wraps one account in a lazy list item that draws MortgageLoanDetails for it. The edit click is
 * forwarded to the callback supplied by the caller.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zaltetro.repositories.dto.accounts.AccountsDto

internal class MortgageLoanItem(
    private val editAccountClicked: (String) -> Unit,
    private val dto: AccountsDto,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The forwarding lambda is remembered and keyed on editAccountClicked, so it keeps the
        // same instance until the caller passes a different callback.
        MortgageLoanDetails(
            dto = dto,
            onEditAccountClicked = remember(editAccountClicked) {
                { content -> editAccountClicked(content) }
            },
        )
    }
}
