/*
 * Supplies the account-options sheet as a composable lambda: invoking an instance renders
 * AccountOptions for one account and wires its three callbacks. Each callback first logs the id it
 * receives as a click event and dismisses the current bottom sheet. It then does one of three
 * things: opens a lender-contact sheet, navigates to the edit-account screen, or navigates to the
 * dispute-center route.
 */
package com.zaltetro.ui.screens.accounts

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Implements the composable function type, so an instance can be passed anywhere a composable ()
 * -> Unit is expected, including as bottom-sheet content.
 */
class AccountOptionsContent(
    private val account: AccountsDto,
    private val springViewModel: SpringViewModel,
    private val context: Context,
    private val navController: NavHostController,
) : @Composable (() -> Unit) {

    /**
     * Dismisses the options sheet before asking for a new sheet whose content is
     * LenderContactSheetContent for the same account and context.
     */
    private fun showContactSheet(
        springViewModel: SpringViewModel,
        account: AccountsDto,
        context: Context,
        accountId : String
    ) {
        springViewModel.logClickEvent(clickedContent = accountId)
        springViewModel.dismissBottomSheet()
        springViewModel.showBottomSheet({
            LenderContactSheetContent(account = account, context = context).invoke()
        })
    }

    /**
     * Closes the sheet, then hands the whole account to navigateToEditAccountDetails.
     */
    private fun openEditAccount(
        springViewModel: SpringViewModel,
        navController: NavHostController,
        account: AccountsDto,
        accountId : String
    ) {
        springViewModel.logClickEvent(clickedContent = accountId)
        springViewModel.dismissBottomSheet()
        navController.navigateToEditAccountDetails(account)
    }

    /**
     * Navigates by the fixed dispute-center route; no account data travels with it, and only the
     * id is logged.
     */
    private fun openDisputeCenter(
        navController: NavHostController,
        springViewModel: SpringViewModel,
        accountId : String
    ) {
        springViewModel.logClickEvent(clickedContent = accountId)
        springViewModel.dismissBottomSheet()
        navController.navigate(Screen.DisputeCenterScreen.route)
    }

    @Composable
    override fun invoke() {
        AccountOptions(
            account = account,
            onContactDialog = { id ->
                showContactSheet(
                    springViewModel = springViewModel,
                    account = account,
                    context = context,
                    accountId = id

                )
            },
            onDisputeCenter = { id ->
                openDisputeCenter(
                    navController = navController,
                    springViewModel = springViewModel,
                    accountId = id,
                )
            },
            onEditAccount = { id ->
                openEditAccount(
                    account = account,
                    springViewModel = springViewModel,
                    navController = navController,
                    accountId = id

                )
            },
        )
    }
}
