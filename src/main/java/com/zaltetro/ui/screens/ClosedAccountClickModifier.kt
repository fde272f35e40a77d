/*
 * Adds a click handler to a modifier that passes a closed account's identifier and creditor name
 * to the callback through ClosedAccountClickAction.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.zaltetro.repositories.dto.accounts.AccountsDto

// Clickable without a ripple indication
fun Modifier.closedAccountClickable(
    onAccountClick: (String, String) -> Unit,
    account: AccountsDto
): Modifier = composed {
    // Remembered, so the same interaction source is kept across recompositions of this composed
    // modifier.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = ClosedAccountClickAction(onAccountClick, account)
    )
}
