/*
 * Shows the new-loan option bottom sheet; picking an option closes the sheet through the view
 * model, then logs a click with the button's text.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zaltetro.ui.bottomsheet.GetNewLoanOptionBottomSheet
import com.zaltetro.viewmodels.SpringViewModel

private  class MenuOptionSelectedLambda(
    private val navController: NavHostController,
    private val model: SpringViewModel,
) {

    @Composable
    fun invoke() {
        // Keyed on model, the callback is reused across recompositions and rebuilt only when a
        // different view model arrives.
        GetNewLoanOptionBottomSheet(
            parentNavController = navController,
            setValue = remember(model) { { value: String ->
                handleOptionClicked(model, value)
            } })
    }

    companion object {
        private fun handleOptionClicked(springViewModel: SpringViewModel, buttonText: String){
            springViewModel.dismissBottomSheet()
            springViewModel.logClickEvent(
                clickedContent = buttonText
            )
        }
    }
}
