/*
 * Shows VehicleDetailsSection for an accounts DTO as a lazy list item.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.zaltetro.repositories.dto.accounts.AccountsDto

internal class VehicleDetailsItem(
    private val dto: AccountsDto,
    private val editAccountClicked: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Keyed on editAccountClicked, so the lambda is rebuilt only when that callback changes.
        val onEditAccount = remember(editAccountClicked) { { it: String -> editAccountClicked(it) } }
        VehicleDetailsSection(dto, onEditAccount)
    }
}
