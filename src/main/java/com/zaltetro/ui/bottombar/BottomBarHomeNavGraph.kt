/*
 * Builds the navigation host behind the home screen's bottom bar and maps the bottom-tab routes
 * and several Screen routes to their content. Which destination is shown here is driven by
 * bottomNavController, while parentNavController is handed to the destinations that navigate
 * outside this graph. Three repositories are built in the function body and shared with the
 * destinations that take them, along with the SpringViewModel and HomeScreenViewModel passed in by
 * the caller. Apart from Dashboard, each destination calls a helper that returns the content
 * lambda and runs it with the scope and back-stack entry that composable() supplies.
 */
package com.zaltetro.ui.bottombar

import android.app.Application
import android.content.Context
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.ZalteTroWebUtilsRepository
import com.zaltetro.ui.screens.DashboardScreen
import com.zaltetro.util.safeBottomPadding
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Both controllers and both view models come from the caller, so state kept in them outlives
 * switching between destinations here. Only PromptBiometricViewModel is created inside this graph.
 */
@Composable
fun SetUpHomeBottomBarNavGraph(
    context: Context,
    bottomNavController: NavHostController,
    parentNavController: NavHostController,
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel

) {

    // toHttpUrl throws IllegalArgumentException when the string is not a valid http or https URL,
    // so a malformed oauthTokenServiceBaseUrl fails here during composition. These repositories
    // are plain locals that are not remembered, so each time this function recomposes it builds
    // new instances and hands them to the destinations below.
    val authRepository = AuthStateRepository(
        10, springViewModel.oauthTokenServiceBaseUrl.toHttpUrl()
    )

    // This takes the same AuthStateRepository instance that CreditCard and Profile receive
    // directly, so all of them share one instance per call.
    val ltApiRepository = LTApiRepository(
        context,
        authRepository,
        baseUrl = "https://api.finance-portal.example".toHttpUrl()
    )

    // Only the Profile destination receives this repository.
    val webUtilsRepository = ZalteTroWebUtilsRepository(
        10,
        "https://www.finance-portal.example".toHttpUrl()
    )

    // This is resolved from resources during composition and added to safeBottomPadding below. For
    // example, a 56dp bar plus a 24dp inset gives the content 80dp of bottom padding.
    val bottomNavigationBarHeight = dimensionResource(id = R.dimen.bottom_navigation_bar_height)
    // With EnterTransition.None and ExitTransition.None, moving between destinations swaps content
    // with no animation.
    NavHost(
        navController = bottomNavController,
        startDestination = BottomHomeNavItem.Dashboard.route,
        // Keeps the content clear of the bottom navigation bar and the system inset
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = (safeBottomPadding + bottomNavigationBarHeight)),
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }) {
        // Dashboard is the startDestination, so it is the first entry on bottomNavController's
        // back stack.
        composable(route = BottomHomeNavItem.Dashboard.route) {

            // Inside a composable destination, LocalSavedStateRegistryOwner is this destination's
            // NavBackStackEntry, so the factory's saved state is tied to the Dashboard entry.
            val factory = PromptBiometricViewModel.provideFactory(
                context.applicationContext as Application,
                owner = LocalSavedStateRegistryOwner.current
            )

            // viewModel() resolves against the back-stack entry's ViewModelStore. The instance
            // therefore survives recomposition and is cleared once the Dashboard entry is popped
            // for good.
            val promptBiometricViewModel: PromptBiometricViewModel = viewModel(
                factory = factory
            )

            DashboardScreen(
                parentNavController,
                bottomNavController,
                springViewModel,
                homeScreenViewModel,
                promptBiometricViewModel
            )
        }

        // CreditCard receives authRepository directly rather than going through ltApiRepository.
        composable(route = BottomHomeNavItem.CreditCard.route) {
            CreditCardComposable(
                bottomNavController,
                springViewModel,
                homeScreenViewModel,
                authRepository,
                parentNavController
            )(this, it)
        }

        composable(route = BottomHomeNavItem.Loan.route) {
            LoanComposable(
                parentNavController,
                bottomNavController,
                homeScreenViewModel,
                springViewModel
            )(this, it)
        }

        composable(route = BottomHomeNavItem.Account.route) {
            AccountComposable(
                parentNavController,
                bottomNavController,
                homeScreenViewModel,
                springViewModel
            )(this, it)
        }

        // These Screen routes are registered on bottomNavController, so they render inside this
        // host's padded area instead of through parentNavController.
        composable(Screen.SettingsScreen.route) {
            SettingsComposable(
                bottomNavController,
                springViewModel
            )(this, it)
        }

        composable(Screen.DisputeCenterScreen.route) {
            DisputeCenterDestination(
                bottomNavController,
                springViewModel
            )(this, it)
        }

        composable(Screen.FinancialHelpScreen.route) {
            FinancialHelpDestination(
                bottomNavController,
                springViewModel
            )(this, it)
        }

        // Profile is the only destination that gets webUtilsRepository, and it also takes
        // authRepository, context and both controllers.
        composable(Screen.ProfileScreen.route) {
            ProfileDestination(
                context,
                springViewModel,
                homeScreenViewModel,
                webUtilsRepository,
                authRepository,
                bottomNavController,
                parentNavController
            )(this, it)
        }

        composable(Screen.HelpScreen.route) {
            HelpDestination(
                bottomNavController,
                springViewModel
            )(this, it)
        }

        composable(Screen.LegalScreen.route) {
            BottomBarNavGraphLegalComposable(
                bottomNavController,
                springViewModel
            )(this, it)
        }

        composable(Screen.ContactUsScreen.route) {
            BottomBarNavGraphContactUsComposable(
                bottomNavController,
                springViewModel
            )(this, it)
        }

        composable(Screen.LoanRequestsScreen.route) {
            BottomBarNavGraphLoanRequestsComposable(
                bottomNavController,
                parentNavController,
                springViewModel
            )(this, it)
        }

        composable(Screen.CreditMonitoringAlertsScreen.route) {
            BottomBarNavGraphCreditMonitoringComposable(
                bottomNavController,
                homeScreenViewModel,
                springViewModel
            )(this, it)
        }

        composable(Screen.CreditCardDetailsScreen.route) {
            BottomBarNavGraphCreditCardDetailComposable(
                bottomNavController,
                springViewModel
            )(this, it)
        }

        composable(Screen.CreditFactorSummaryScreen.route) {
            BottomBarNavGraphCreditFactorSummaryComposable(
                bottomNavController,
                homeScreenViewModel,
                springViewModel
            )(this, it)
        }

        // AccountDetails, EditAccountDetails and CreditReport are the three destinations that
        // receive ltApiRepository and context. Changing how that repository is built affects all
        // three.
        composable(Screen.AccountDetailsScreen.route) {
            BottomBarNavGraphAccountDetailsComposable(
                context,
                springViewModel,
                ltApiRepository,
                parentNavController,
                bottomNavController,
                homeScreenViewModel
            )(this, it)
        }

        composable(Screen.ChangePasswordScreen.route) {
            BottomBarNavGraphChangePasswordComposable(
                bottomNavController,
                homeScreenViewModel,
                springViewModel
            )(this, it)
        }

        // This destination gets no parentNavController, so any navigation it performs goes through
        // bottomNavController.
        composable(Screen.EditAccountDetailsScreen.route) {
            BottomBarNavGraphEditAccountDetailsComposable(
                context,
                bottomNavController,
                ltApiRepository,
                homeScreenViewModel,
                springViewModel
            )(this, it)
        }

        // The argument order here differs from AccountDetails above, with context first and then
        // the controller and repository, so check each helper's signature when adding parameters.
        composable(Screen.CreditReportScreen.route) {
            CreditReportComposable(
                context,
                bottomNavController,
                ltApiRepository,
                homeScreenViewModel,
                springViewModel
            )(this, it)
        }

        composable(Screen.EmailPreferencesScreen.route) {
            EmailPreferencesComposable(
                bottomNavController,
                springViewModel
            )(this, it)
        }

        composable(Screen.PdfViewerScreen.route) {
            PdfViewerComposable(
                bottomNavController,
                springViewModel
            )(this, it)
        }

        // WebView is the only destination given just bottomNavController, with no view model,
        // repository or context.
        composable(Screen.WebViewScreen.route) {
            WebViewComposable(
                bottomNavController
            )(this, it)
        }
    }
}
