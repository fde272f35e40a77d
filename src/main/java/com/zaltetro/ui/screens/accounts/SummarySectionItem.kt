/*
 * Passes an accounts DTO, an optional location, a state holder and an edit callback to
 * SummarySection inside a lazy list item.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.zaltetro.models.googlePlaces.Location
import com.zaltetro.repositories.dto.accounts.AccountsDto

internal class SummarySectionItem(
    private val dto: AccountsDto,
    private val location: Location?,
    private val rememberStates: MutableState<*>,
    private val editAccountClicked: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Remembered per editAccountClicked, so SummarySection receives the same lambda across
        // recompositions unless the callback changes.
        val onEditAccount = remember(editAccountClicked) { { it: String -> editAccountClicked(it) } }
        SummarySection(dto, location, rememberStates, onEditAccount)
    }
}
