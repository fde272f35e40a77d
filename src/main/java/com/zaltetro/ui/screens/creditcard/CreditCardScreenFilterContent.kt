/*
 * Renders the filter layout from the view model's issuer and category lists and its current
 * category, and supplies two callbacks for applying or closing. Applying goes through the
 * companion helper: it logs the click, stores the chosen category, runs the view model's
 * filtering, then marks the filter as applied and hides the filter screen. Closing logs the click
 * and sets both flags to false. Both paths change only the two shared MutableState flags and view
 * model state, so whatever reads those flags reacts on recomposition.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaltetro.viewmodels.CreditCardViewModel
import com.zaltetro.viewmodels.SpringViewModel

class CreditCardScreenFilterContent(
    private val filterApplied: MutableState<Boolean>,
    private val showFilterScreen: MutableState<Boolean>,
    private val creditCardViewModel: CreditCardViewModel,
    private val springViewModel: SpringViewModel
) {

    @Composable
    operator fun invoke() {
        val issuersList = creditCardViewModel.issuersFilterList
        val categoriesList = creditCardViewModel.categoriesFilterList
        // Reading .value during composition makes this content recompose when the selected
        // category changes.
        val selectedFilterName =
            creditCardViewModel.selectedCreditCardCategory.value

        val onFilterApplied: (String, String) -> Unit = { clickedContent, category ->
            onCategoryFilterApplied(
                springViewModel = springViewModel,
                creditCardViewModel = creditCardViewModel,
                showFilterScreen = showFilterScreen,
                filterApplied = filterApplied,
                clickedContent = clickedContent,
                category = category
            )
        }
        // Closes the filter screen without applying a selection
        val onFilterClosed: (String) -> Unit = { clickedContent ->
            springViewModel.logClickEvent(clickedContent = clickedContent)
            filterApplied.value = false
            showFilterScreen.value = false
        }

        CreditCardFilterLayout(
            issuersList,
            categoriesList,
            selectedFilterName,
            onFilterApplied,
            onFilterClosed
        )
    }

    companion object {
        fun onCategoryFilterApplied(
            springViewModel: SpringViewModel,
            creditCardViewModel: CreditCardViewModel,
            showFilterScreen: MutableState<Boolean>,
            filterApplied: MutableState<Boolean>,
            clickedContent: String,
            category: String
        ) {
            springViewModel.logClickEvent(clickedContent = clickedContent)
            // The category is stored before applyFilters is called, so that call runs with the new
            // selection already in place.
            creditCardViewModel.selectedCreditCardCategory.value = category
            creditCardViewModel.applyFilters()
            // The flags are set only after filtering has been requested, so the screen closes with
            // the applied state already recorded.
            filterApplied.value = true
            showFilterScreen.value = false
        }
    }
}
