/*
 * Renders a lender's contact details for one account and acts as a composable lambda. On the call
 * action it passes the context and the lender's telephone number to callOrDial. The number is null
 * when the account has no lender contact or no number.
 */
package com.zaltetro.ui.screens.accounts

import android.content.Context

import androidx.compose.runtime.Composable

import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.util.callOrDial

class LenderContactSheetContent(
    private val context: Context,
    private val account: AccountsDto,
) : @Composable (() -> Unit) {
    private fun dialLender(context: Context, account: AccountsDto) {
        val phone: String? = account.lenderContact?.telephoneNumber
        callOrDial(context, phone)
    }


    @Composable
    override fun invoke() {
        LenderContactInformation(
            account = account,
            onCall = { dialLender(context, account) }
        )
    }

}
