/*
 * Wraps a confirm-account card as a lazy list item, forwarding two click callbacks that each take
 * a String.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ConfirmAccountCardItem(
    private val editAccountClicked: (String) -> Unit,
    private val confirmAccountClicked: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Recreated only when the edit callback changes
        val onEditAccount = remember(editAccountClicked) { { it: String -> editAccountClicked(it) } }
        // Only the edit callback is wrapped; the confirm callback passes through unchanged.
        ConfirmAccountCard(onEditAccount, confirmAccountClicked)
    }
}
