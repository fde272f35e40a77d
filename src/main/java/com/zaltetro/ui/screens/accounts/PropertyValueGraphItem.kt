/*
 * Wraps PropertyValueGraphSection as a lazy list item for one accounts DTO; Content needs a
 * LazyItemScope receiver.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaltetro.repositories.dto.accounts.AccountsDto

internal class PropertyValueGraphItem(
    private val dto: AccountsDto,
) {
    @Composable
    fun LazyItemScope.Content() = PropertyValueGraphSection(dto)
}
