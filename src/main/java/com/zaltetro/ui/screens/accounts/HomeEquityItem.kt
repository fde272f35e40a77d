/*
 * Holds an accounts DTO and callbacks for HomeEquitySection; Content can be called only within a
 * LazyItemScope.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zaltetro.repositories.dto.accounts.AccountsDto

internal class HomeEquityItem(
    private val dto: AccountsDto,
    private val renderSummaryCards: (
        cardsWithEquity: List<AccountSummaryCardData>,
        cardsWithoutEquity: List<AccountSummaryCardData>,
    ) -> Unit,
    private val editAccountClicked: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The wrapper lambda is remembered keyed on editAccountClicked, so it stays the same
        // instance across recompositions until the callback changes.
        val onEditAccount = remember(editAccountClicked) { { it: String -> editAccountClicked(it) } }
        HomeEquitySection(dto, renderSummaryCards, onEditAccount)
    }
}
