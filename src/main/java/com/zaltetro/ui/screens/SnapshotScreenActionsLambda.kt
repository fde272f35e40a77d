/*
 * Connects the snapshot screen's tap callbacks to analytics and navigation. Each tap handler in
 * the companion first logs a "snapshot_clicked" event with the tapped content string through the
 * view model, then navigates. Login, sign-up and credit-card go straight to a route, while
 * personal, business, mortgage and auto-purchase open PhoenixScreen with a "splitterId" argument
 * taken from PhoenixFormConfig. The compare-loans toggle only flips a view-model flag. Content
 * builds SnapshotContent, passing that flag as expanded and one remembered lambda per handler.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zaltetro.models.PhoenixFormConfig
import com.zaltetro.navigation.Screen
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.viewmodels.SpringViewModel

internal class SnapshotScreenActionsLambda(private val model: SpringViewModel, private val controller: NavHostController) {
    /**
     * The handlers take controller and model as parameters instead of reading the instance fields,
     * so they can be called without constructing a SnapshotScreenActionsLambda.
     */
    companion object {
        fun onLoginClick(controller: NavHostController, model: SpringViewModel, clickedContent: String) {
            // The event is logged before navigate is called, so the log call always runs first for
            // every handler that navigates.
            model.logClickEvent("snapshot_clicked", clickedContent)
            controller.navigate(Screen.LoginScreen.route)
        }
        fun onPersonalLoanClick(controller: NavHostController, model: SpringViewModel, clickedContent: String) {
            model.logClickEvent("snapshot_clicked", clickedContent)
            // The four PhoenixScreen handlers share the same screen and the same "splitterId" key.
            // They differ only in which PhoenixFormConfig entry supplies the value, here the
            // personal one.
            navigateWithArgument(
                navController = controller,
                screen = Screen.PhoenixScreen,
                destinationArgumentKey = "splitterId",
                destinationArgumentData = PhoenixFormConfig.PRODUCT_TYPE_PERSONAL_OUTSIDE.splitterId,
            )
        }

        fun onBusinessLoanClick(controller: NavHostController, model: SpringViewModel, clickedContent: String) {
            model.logClickEvent("snapshot_clicked", clickedContent)
            navigateWithArgument(
                navController = controller,
                screen = Screen.PhoenixScreen,
                destinationArgumentKey = "splitterId",
                destinationArgumentData = PhoenixFormConfig.PRODUCT_TYPE_BUSINESS_OUTSIDE.splitterId,
            )
        }

        /**
         * Flips the stored boolean, so true becomes false and false becomes true. Unlike the other
         * handlers it logs nothing and does not navigate.
         */
        fun toggleCompareLoansExpand(model: SpringViewModel) {
            model.compareLoansExpandState.value = !model.compareLoansExpandState.value
        }

        fun onSignUpClick(controller: NavHostController, model: SpringViewModel, clickedContent: String) {
            model.logClickEvent("snapshot_clicked", clickedContent)
            controller.navigate(Screen.SignUpFirstNameLastNameScreen.route)
        }

        fun onMortgageClick(controller: NavHostController, model: SpringViewModel, clickedContent: String) {
            model.logClickEvent("snapshot_clicked", clickedContent)
            navigateWithArgument(
                navController = controller,
                screen = Screen.PhoenixScreen,
                destinationArgumentKey = "splitterId",
                destinationArgumentData = PhoenixFormConfig.PRODUCT_TYPE_MORTGAGE_OUTSIDE.splitterId,
            )
        }

        fun onCreditCardClick(controller: NavHostController, model: SpringViewModel, clickedContent: String) {
            model.logClickEvent("snapshot_clicked", clickedContent)
            controller.navigate(Screen.CreditCardUnAuthenticatedScreen.route)
        }

        fun onAutoPurchaseClick(controller: NavHostController, model: SpringViewModel, clickedContent: String) {
            model.logClickEvent("snapshot_clicked", clickedContent)
            navigateWithArgument(
                navController = controller,
                screen = Screen.PhoenixScreen,
                destinationArgumentKey = "splitterId",
                destinationArgumentData = PhoenixFormConfig.PRODUCT_TYPE_AUTO_PURCHASE_OUTSIDE.splitterId,
            )
        }
    }

    @Composable
    fun Content() {
        // expanded gets the current value of compareLoansExpandState. Each callback is remembered
        // keyed on model and controller, so the same lambda instances are reused across
        // recompositions until one of those changes; compareLoanClicked is keyed on model alone
        // because its handler never uses controller. Note the pairing below: homeClicked opens the
        // mortgage form, compareCardsClicked the credit-card screen and autoLoansClicked the
        // auto-purchase form.
        SnapshotContent(
            expanded = model.compareLoansExpandState.value,
            loginClicked = remember(model, controller) { { clickedContent: String -> onLoginClick(
                controller = controller,
                model = model,
                clickedContent = clickedContent
            )} },
            signupClicked = remember(model, controller) { { clickedContent: String -> onSignUpClick(
                controller = controller,
                model = model,
                clickedContent = clickedContent
            )} },
            homeClicked = remember(model, controller) { { clickedContent: String -> onMortgageClick(
                controller = controller,
                model = model,
                clickedContent = clickedContent
            )} },
            compareCardsClicked = remember(model, controller) { { clickedContent: String -> onCreditCardClick(
                controller = controller,
                model = model,
                clickedContent = clickedContent
            )} },
            autoLoansClicked = remember(model, controller) { { clickedContent: String -> onAutoPurchaseClick(
                controller = controller,
                model = model,
                clickedContent = clickedContent
            )} },
            personalLoansClicked = remember(model, controller) { { clickedContent: String -> onPersonalLoanClick(
                controller = controller,
                model = model,
                clickedContent = clickedContent
            )} },
            businessLoansClicked = remember(model, controller) { { clickedContent: String -> onBusinessLoanClick(
                controller = controller,
                model = model,
                clickedContent = clickedContent
            )} },
            compareLoanClicked = remember(model) { { toggleCompareLoansExpand(model) } }
        )
    }
}
