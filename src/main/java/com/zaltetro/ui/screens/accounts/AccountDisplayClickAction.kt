package com.zaltetro.ui.screens.accounts

import com.zaltetro.repositories.dto.accounts.AccountsDto

/**
 * Click action for an account row. Implements the () -> Unit interface, allowing an instance to be used as a lambda.
 */
class AccountDisplayClickAction(
    private val onClick: (String) -> Unit,
    private val account: AccountsDto
) : () -> Unit {
    /**
     * Passes only the account's uniqueAccountIdentifier to the callback, never the DTO itself.
     */
    override fun invoke() {
        val reference = account.uniqueAccountIdentifier

        onClick(reference)
    }
}
