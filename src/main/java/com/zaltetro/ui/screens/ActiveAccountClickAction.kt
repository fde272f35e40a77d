/*
 * Wraps an account and a click callback as a no-argument action that passes the account's
 * identifier and creditor name, empty when null.
 */
package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.accounts.AccountsDto

class ActiveAccountClickAction(
    private val onAccountClick: (String, String) -> Unit,
    private val account: AccountsDto
) : () -> Unit {
    override fun invoke() {
        onAccountClick(account.uniqueAccountIdentifier, account.creditorName ?: "")
    }
}
