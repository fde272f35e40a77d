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
 * Hosts the home tabs and their detail screens in one graph driven by bottomNavController;
 * parentNavController is passed down to the destinations that also need the outer controller.
 */
@Composable
fun SetUpHomeBottomBarNavGraph(
    context: Context,
    bottomNavController: NavHostController,
    parentNavController: NavHostController,
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel

) {

    // The repositories are built in this function's body, so each composition of it creates new
    // instances, and all destinations composed in the same pass share them. toHttpUrl throws
    // IllegalArgumentException unless the string is a well-formed http or https URL, so a
    // malformed token-service URL fails composition here.
    val authRepository = AuthStateRepository(
        10, springViewModel.oauthTokenServiceBaseUrl.toHttpUrl()
    )

    // Shares authRepository with the credit card and profile destinations.
    val ltApiRepository = LTApiRepository(
        context,
        authRepository,
        baseUrl = "https://api.finance-portal.example".toHttpUrl()
    )

    val webUtilsRepository = ZalteTroWebUtilsRepository(
        10,
        "https://www.finance-portal.example".toHttpUrl()
    )

    val bottomNavigationBarHeight = dimensionResource(id = R.dimen.bottom_navigation_bar_height)
    // Tab routes and Screen routes live in one NavHost, so every destination gets the same bottom
    // padding. Transitions are turned off, so a route change swaps content without animation.
    // Dashboard is shown first.
    NavHost(
        navController = bottomNavController,
        startDestination = BottomHomeNavItem.Dashboard.route,
        // Keeps the content clear of the bottom navigation bar and the system inset
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = (safeBottomPadding + bottomNavigationBarHeight)),
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }) {
        composable(route = BottomHomeNavItem.Dashboard.route) {

            // The factory is rebuilt on every recomposition, but viewModel() only calls it when no
            // instance exists yet for this back stack entry. The cast relies on applicationContext
            // being the Application object.
            val factory = PromptBiometricViewModel.provideFactory(
                context.applicationContext as Application,
                owner = LocalSavedStateRegistryOwner.current
            )

            // Scoped to the Dashboard back stack entry, so the instance survives recomposition
            // while that entry stays on the back stack and is cleared when it is popped.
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

        composable(route = BottomHomeNavItem.CreditCard.route) {
            creditCardDestination(
                bottomNavController,
                springViewModel,
                homeScreenViewModel,
                authRepository,
                parentNavController
            )
        }

        composable(route = BottomHomeNavItem.Loan.route) {
            loanDestination(
                parentNavController,
                bottomNavController,
                homeScreenViewModel,
                springViewModel
            )
        }

        composable(route = BottomHomeNavItem.Account.route) {
            accountDestination(
                parentNavController,
                bottomNavController,
                homeScreenViewModel,
                springViewModel
            )
        }

        composable(Screen.SettingsScreen.route) {
            settingsDestination(
                bottomNavController,
                springViewModel
            )
        }

        composable(Screen.DisputeCenterScreen.route) {
            disputeCenterDestination(
                bottomNavController,
                springViewModel
            )
        }

        composable(Screen.FinancialHelpScreen.route) {
            financialHelpDestination(
                bottomNavController,
                springViewModel
            )
        }

        // Profile is the only destination that takes webUtilsRepository, and it also gets both
        // controllers and authRepository.
        composable(Screen.ProfileScreen.route) {
            profileDestination(
                context,
                springViewModel,
                homeScreenViewModel,
                webUtilsRepository,
                authRepository,
                bottomNavController,
                parentNavController
            )
        }

        composable(Screen.HelpScreen.route) {
            helpDestination(
                bottomNavController,
                springViewModel
            )
        }

        composable(Screen.LegalScreen.route) {
            legalDestination(
                bottomNavController,
                springViewModel
            )
        }

        composable(Screen.ContactUsScreen.route) {
            contactUsDestination(
                bottomNavController,
                springViewModel
            )
        }

        composable(Screen.LoanRequestsScreen.route) {
            loanRequestsDestination(
                bottomNavController,
                parentNavController,
                springViewModel
            )
        }

        composable(Screen.CreditMonitoringAlertsScreen.route) {
            creditMonitoringAlertsDestination(
                bottomNavController,
                homeScreenViewModel,
                springViewModel
            )
        }

        composable(Screen.CreditCardDetailsScreen.route) {
            creditCardDetailsDestination(
                bottomNavController,
                springViewModel
            )
        }

        composable(Screen.CreditFactorSummaryScreen.route) {
            creditFactorSummaryDestination(
                bottomNavController,
                homeScreenViewModel,
                springViewModel
            )
        }

        // The same ltApiRepository instance serves account details, edit account details and
        // credit report.
        composable(Screen.AccountDetailsScreen.route) {
            accountDetailsDestination(
                context,
                springViewModel,
                ltApiRepository,
                parentNavController,
                bottomNavController,
                homeScreenViewModel
            )
        }

        composable(Screen.ChangePasswordScreen.route) {
            changePasswordDestination(
                bottomNavController,
                homeScreenViewModel,
                springViewModel
            )
        }

        composable(Screen.EditAccountDetailsScreen.route) {
            editAccountDetailsDestination(
                context,
                bottomNavController,
                ltApiRepository,
                homeScreenViewModel,
                springViewModel
            )
        }

        composable(Screen.CreditReportScreen.route) {
            creditReportDestination(
                context,
                bottomNavController,
                ltApiRepository,
                homeScreenViewModel,
                springViewModel
            )
        }

        composable(Screen.EmailPreferencesScreen.route) {
            emailPreferencesDestination(
                bottomNavController,
                springViewModel
            )
        }

        composable(Screen.PdfViewerScreen.route) {
            pdfViewerDestination(
                bottomNavController,
                springViewModel
            )
        }

        composable(Screen.WebViewScreen.route) {
            webViewDestination(
                bottomNavController
            )
        }
    }
}
