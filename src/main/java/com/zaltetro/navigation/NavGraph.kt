/*
 * Builds the app's Compose navigation graph: one NavHost that starts at the app startup route and
 * maps each route to a screen function. A SpringViewModel and a SignUpViewModel are fetched once
 * from the enclosing ViewModelStoreOwner and handed to most destinations, so those screens work on
 * the same instances while that owner lives. The sign-up steps share one SignUpViewModel, which
 * keeps their state together across the flow. The startup and home destinations build their own
 * view models through factories that take the shared SpringViewModel and its version-check base
 * URL. Default enter and exit animations are switched off, and only the snapshot route fades in.
 */
package com.zaltetro.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.zaltetro.ui.screens.AppStartupScreen
import com.zaltetro.ui.screens.runAuthenticatedOffersScreen
import com.zaltetro.ui.screens.runCreditCardDetailsUIScreen
import com.zaltetro.ui.screens.runCreditCardUnAuthenticated
import com.zaltetro.ui.screens.runExistingEmailFoundScreen
import com.zaltetro.ui.screens.runForgotEmailAddressScreen
import com.zaltetro.ui.screens.runForgotEmailResultScreen
import com.zaltetro.ui.screens.runForgotPasswordScreen
import com.zaltetro.ui.screens.runLoginScreen
import com.zaltetro.ui.screens.runOffersScreen
import com.zaltetro.ui.screens.runPdfViewerScreen
import com.zaltetro.ui.screens.runPhoenixAuthenticatedScreen
import com.zaltetro.ui.screens.runPhoenixScreen
import com.zaltetro.ui.screens.runSignUpEmailAddressScreen
import com.zaltetro.ui.screens.runSignUpFirstNameLastNameScreen
import com.zaltetro.ui.screens.runSignUpGeneralErrorScreen
import com.zaltetro.ui.screens.runSignUpPIIScreen
import com.zaltetro.ui.screens.runWebViewScreen
import com.zaltetro.viewmodels.AppStartupViewModel
import com.zaltetro.viewmodels.HomeUIState
import com.zaltetro.viewmodels.HomeViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * This method provides all of the composable navigation graph specified
 *   by the NavHost.
 *
 * @param navController: NavHostController
 *
 * @throws IllegalStateException
 * */
@Composable
fun NavGraph(
    navController: NavHostController
) {
    // The owner is captured outside NavHost, so it is the host's owner and not a back-stack
    // entry's; without one, composition stops with an IllegalStateException instead of creating
    // view models in an unexpected scope.
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Keyed to the outer owner, so every call in this graph returns this same SpringViewModel
    // instance, and navigating between destinations does not recreate it.
    val springViewModel = viewModel<SpringViewModel>(owner)

    val signUpViewModel = viewModel<SignUpViewModel>(owner)

    // Transitions are set to None for the whole graph, so screens swap without animation unless a
    // destination overrides them; clip = false lets content draw outside its bounds while the size
    // changes.
    NavHost(
        navController = navController,
        startDestination = Screen.AppStartup.route,
        modifier = Modifier.fillMaxSize(),
        enterTransition = {
            EnterTransition.None
        },
        exitTransition = {
            ExitTransition.None
        },
        sizeTransform = {
            SizeTransform(clip = false)
        }
    ) {

        composable(Screen.AppStartup.route) {

            // The factory is rebuilt on each recomposition, but viewModel only uses it when no
            // AppStartupViewModel exists yet in the store; inside a destination the saved-state
            // owner is the back-stack entry.
            val factory = AppStartupViewModel.provideFactory(
                springViewModel = springViewModel,
                baseUrl = springViewModel.appVersionCheckServiceBaseUrl,
                owner = LocalSavedStateRegistryOwner.current
            )

            // No owner is passed, so the default owner inside composable is this destination's
            // back-stack entry, and the AppStartupViewModel is cleared when the entry is popped.
            val appStartupViewModel = viewModel<AppStartupViewModel>(factory = factory)

            AppStartupScreen(
                navController,
                springViewModel,
                appStartupViewModel
            )
        }

        // This is the only destination that overrides the graph's enter transition, fading in with
        // a spring animation.
        composable(
            route = Screen.Snapshot.route,
            enterTransition = { fadeIn(animationSpec = spring()) }
        ) {

            // Because it uses the same outer owner, this resolves to the same instance as
            // springViewModel.
            val ownerSpringViewModel = viewModel<SpringViewModel>(owner)
            // remember runs its lambda only on first composition, so sendSnapshot is called once
            // here and its result is stored in state.
            val snapshotRequest = remember { mutableStateOf(ownerSpringViewModel.sendSnapshot(navController)) }
            // Reads isActive from whichever request is currently stored, and re-derives when
            // snapshotRequest is replaced.
            val isSessionStillActive = remember { derivedStateOf { snapshotRequest.value.isActive } }

            // Resend the snapshot once the previous request is no longer active.
            if (!isSessionStillActive.value) {
                // Writing the state during composition replaces the stored request, so the next
                // check reads the new request's isActive.
                snapshotRequest.value = ownerSpringViewModel.sendSnapshot(navController)
            }
            // A new SnapshotDestination is built on each composition with the controller and outer
            // owner, then invoked with this destination's back-stack entry.
            with(SnapshotDestination(navController, owner)) { invoke(it) }
        }

        composable(Screen.HomeScreen.route) {

            val factory = HomeViewModel.provideFactory(
                springViewModel,
                springViewModel.appVersionCheckServiceBaseUrl,
                owner = LocalSavedStateRegistryOwner.current
            )

            // Passing the outer owner scopes HomeViewModel to the host and not to the home entry,
            // so it survives leaving the home destination.
            val homeViewModel = viewModel<HomeViewModel>(owner, factory = factory)

            // runHomeScreen is called with homeViewModel as its receiver and a newly constructed
            // HomeUIState.
            homeViewModel.runHomeScreen(
                navController = navController,
                homeUIState = HomeUIState(),
                springViewModel
            )
        }

        // Login and each sign-up step receive the same signUpViewModel, so values set on one step
        // are visible on the next.
        composable(Screen.LoginScreen.route) {
            runLoginScreen(
                navController = navController,
                springViewModel = springViewModel,
                signUpViewModel = signUpViewModel
            )
        }
        composable(Screen.SignUpFirstNameLastNameScreen.route) {
            runSignUpFirstNameLastNameScreen(
                navController = navController,
                springViewModel = springViewModel,
                signUpViewModel = signUpViewModel
            )
        }
        composable(Screen.SignUpPIIScreen.route) {
            runSignUpPIIScreen(
                navController = navController,
                springViewModel = springViewModel,
                signUpViewModel = signUpViewModel
            )
        }

        // The SignUpOOWScreen route renders the email address step.
        composable(Screen.SignUpOOWScreen.route) {
            runSignUpEmailAddressScreen(
                navController = navController,
                springViewModel = springViewModel,
                signUpViewModel = signUpViewModel
            )
        }

        // The forgot-password and forgot-email flows take only the SpringViewModel and not the
        // sign-up state.
        composable(Screen.ForgotPasswordScreen.route) {

            runForgotPasswordScreen(
                navController = navController,
                springViewModel = springViewModel
            )
        }

        composable(Screen.ForgotEmailScreen.route) {
            runForgotEmailAddressScreen(
                navController = navController,
                springViewModel = springViewModel
            )
        }

        // The route needs an extra path segment: navigating to the base route plus "/abc" matches
        // with email set to "abc", while the bare base route does not match. With no navArgument
        // given, email is read as a string.
        composable("${Screen.ForgotEmailResultScreen.route}/{email}") {
            runForgotEmailResultScreen(
                navController = navController,
                springViewModel = springViewModel
            )
        }

        composable(Screen.SignUpExistingEmailFoundScreen.route) {
            runExistingEmailFoundScreen(
                navController = navController,
                springViewModel = springViewModel,
                signUpViewModel = signUpViewModel
            )
        }

        composable(Screen.SignUpGeneralErrorScreen.route) {
            runSignUpGeneralErrorScreen(
                navController = navController,
                springViewModel = springViewModel,
                signUpViewModel = signUpViewModel
            )
        }

        // The credit card and PDF destinations take only the controller and the shared
        // SpringViewModel.
        composable(Screen.CreditCardUnAuthenticatedScreen.route) {
            runCreditCardUnAuthenticated(navController = navController, springViewModel = springViewModel)
        }


        composable(Screen.CreditCardDetailsScreen.route) {
            runCreditCardDetailsUIScreen(navController = navController, springViewModel = springViewModel)
        }

        composable(Screen.PdfViewerScreen.route) {
            runPdfViewerScreen(navController = navController, springViewModel = springViewModel)
        }

        // All three arguments are nullable with a null default, so a navigation call may omit any
        // of them and the entry holds null for it instead of failing to match.
        composable(Screen.PhoenixScreen.route,
            listOf(
                navArgument("splitterId") {
                    nullable = true
                    defaultValue = null
                    type = NavType.StringType
                },
                navArgument("formUrl") {
                    nullable = true
                    defaultValue = null
                    type = NavType.StringType
                },
                navArgument("splitterReferrer") {
                    nullable = true
                    defaultValue = null
                    type = NavType.StringType
                }
            )
        ) {
            runPhoenixScreen(
                navController = navController,
                springViewModel = springViewModel,
                signUpViewModel = signUpViewModel
            )
        }


        // This declares the same three optional arguments as PhoenixScreen; if one list changes
        // and the other does not, the two routes accept different arguments.
        composable(Screen.PhoenixAuthenticatedScreen.route,
            listOf(
                navArgument("splitterId") {
                    nullable = true
                    defaultValue = null
                    type = NavType.StringType
                },
                navArgument("formUrl") {
                    nullable = true
                    defaultValue = null
                    type = NavType.StringType
                },
                navArgument("splitterReferrer") {
                    nullable = true
                    defaultValue = null
                    type = NavType.StringType
                }
            )
        ) {
            // The authenticated variant also receives the shared sign-up state.
            runPhoenixAuthenticatedScreen(
                navController = navController,
                springViewModel = springViewModel,
                signUpViewModel = signUpViewModel
            )
        }

        // The web view destination gets only the controller and no view model.
        composable(Screen.WebViewScreen.route) {
            runWebViewScreen(navController = navController)
        }

        // Offers and authenticated offers are separate routes that share the same SpringViewModel.
        composable(Screen.OffersScreen.route) {
            runOffersScreen(navController = navController, springViewModel = springViewModel)
        }

        composable(Screen.OffersAuthenticatedScreen.route) {
            runAuthenticatedOffersScreen(navController = navController, springViewModel = springViewModel)
        }
    }
}
