package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.viewmodels.AccountsViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * The caller owns showCustomizationDialog; this class only ever sets it to false.
 */
class NearBySalesCustomizationContent(
    private val accountsViewModel: AccountsViewModel,
    private val springViewModel: SpringViewModel,
    private val account: AccountsDto,
    private val showCustomizationDialog: MutableState<Boolean>
): @Composable () -> Unit {
    private fun applyCustomization(
        springViewModel: SpringViewModel,
        accountsViewModel: AccountsViewModel,
        account: AccountsDto,
        showCustomizationDialog: MutableState<Boolean>,
        accountId : String
    ) {
        // Close the dialog and unblur first, then refetch nearby sales with the criteria the view
        // model already holds.
        showCustomizationDialog.value = false
        springViewModel.unBlurBackground()
        accountsViewModel.fetchNearBySales(account)
    }

    /**
     * Cancel does the same teardown as apply but does not refetch, so the current results stay.
     */
    private fun dismissCustomizationDialog(
        springViewModel: SpringViewModel,
        showCustomizationDialog: MutableState<Boolean>
    ) {
        showCustomizationDialog.value = false
        springViewModel.unBlurBackground()
    }
    @Composable
    override fun invoke() {
        val nearBySalesCriteria = accountsViewModel.nearBySalesCriteria.value
        NearBySalesCustomizationLayout(
            nearBySalesCriteria = nearBySalesCriteria,
            onApplyClicked = { id ->
                applyCustomization(
                    springViewModel = springViewModel,
                    accountsViewModel = accountsViewModel,
                    account = account,
                    showCustomizationDialog = showCustomizationDialog,
                    accountId = id
                )
            },
            onCancelClicked = {
                dismissCustomizationDialog(
                    springViewModel = springViewModel,
                    showCustomizationDialog = showCustomizationDialog
                )
            },
        )
    }
}
