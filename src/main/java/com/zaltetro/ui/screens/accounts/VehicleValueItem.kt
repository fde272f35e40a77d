/*
 * Wraps one account in a lazy list item that draws VehicleValueSection for it. The caller's
 * onValueClick callback is passed through unchanged.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaltetro.repositories.dto.accounts.AccountsDto

internal class VehicleValueItem(
    private val onValueClick: (String) -> Unit,
    private val dto: AccountsDto,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        VehicleValueSection(dto = dto, onValueClick = onValueClick)
    }
}
