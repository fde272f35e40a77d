package com.zaltetro.util

import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.zaltetro.activities.SurveyActivity
import com.zaltetro.models.DeepLink
import com.zaltetro.models.DeepLinkModel
import com.zaltetro.navigation.Screen
import com.zaltetro.util.Constants.LOAN_FORM_TYPE_CONSTANTS
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel
import java.net.URISyntaxException
import java.net.URLEncoder
import org.apache.hc.core5.net.URIBuilder

/**
 * Handles the redirection of deep links for authenticated users, navigating them to the appropriate destination based on the deep link model.
 * This method handles both homebase and non-homebase deep links for authenticated users.
 *
 * @param context The context used for starting intents.
 * @param parentNavController The parent navigation controller for navigation purposes.
 * @param innerNavController The inner navigation controller for nested graph navigation.
 * @param deeplinkModel The model containing deep link data and associated information.
 * @param springViewModel The ViewModel responsible for managing UI-related data.
 * @param showLoader A boolean flag indicating whether to show a loader during processing.
 */
fun handleAuthenticatedDeepLinkRedirection(context: Context, parentNavController: NavHostController, innerNavController: NavHostController, deeplinkModel: DeepLinkModel, springViewModel: SpringViewModel,showLoader: Boolean =false
){
    // showLoader only turns the loader on. It is turned off unconditionally at the end.
    if(showLoader){
        springViewModel.isLoading.value = true
    }
    // A null URL becomes "" before matching. The split("/").last() calls below read the final path
    // segment of this normalised URL.
    val deeplinkURL = removeTrailingSlash(deeplinkModel.deepLinkURL ?: "")
    val originalDeeplinkUri = deeplinkModel.originalDeeplinkUrl ?: ""

    // If nothing matches, no navigation happens, but isLoading is still reset at the end.
    DeepLink.matches(deeplinkURL)?.let { matchResult ->
        when (matchResult.deepLink) {
            /* Handle Homebase Suggested Card Offers deep link for authenticated users. */
            DeepLink.HOMEBASE_SUGGESTED_CARDS -> {
                // For "a/b/c" this stores "homebase/c".
                val formattedDeepLink = deeplinkURL.split("/").last()
                springViewModel.deeplinkDestination.value = "homebase/$formattedDeepLink"
            }

            /* Handle Homebase credit factors deep link for authenticated users. */
            DeepLink.HOMEBASE_CREDITFACTORS -> {
                val formattedDeepLink = deeplinkURL.split("/").last()
                springViewModel.deeplinkDestination.value = "homebase/$formattedDeepLink"
            }

            /* Handle Homebase credit summary deep link for authenticated users. */
            DeepLink.CREDIT_SUMMARY -> {
                val formattedDeepLink = deeplinkURL.split("/").last()
                springViewModel.deeplinkDestination.value = "homebase/$formattedDeepLink"
            }
            /* Handle Credit report deep link for authenticated users. */
            DeepLink.CREDIT_REPORT -> {
                innerNavController.navigate(Screen.CreditReportScreen.route)
            }
            DeepLink.OFFERS_CREDIT_CARD -> {
                launchCardTab(
                    innerNavController,
                    deeplinkURL,
                    springViewModel,
                    true,
                )
            }
            DeepLink.CREDIT_FACTORS -> {
                launchCreditFactorsScreen(
                    innerNavController,
                    deeplinkURL
                )
            }
            DeepLink.FINANCIAL_HELP_DEBT_RELIEF,
            DeepLink.FINANCIAL_HELP_BANKRUPTCY,
            DeepLink.FINANCIAL_HELP_CREDIT_REPAIR,
            DeepLink.OFFERS_FINANCIAL_HELP  -> {
                val formattedDeepLink = deeplinkURL.split("/").last()
                // Only the last segment is stored, without the "homebase/" prefix, before opening
                // the financial help screen. For "a/b/c" this stores "c".
                springViewModel.deeplinkDestination.value = formattedDeepLink
                navigateScreen(innerNavController, Screen.FinancialHelpScreen.route)
            }
            DeepLink.LOAN_REQUESTS -> {
                navigateScreen(innerNavController, Screen.LoanRequestsScreen.route)
            }
            DeepLink.DISPUTE_CENTER ->{
                navigateScreen(innerNavController, Screen.DisputeCenterScreen.route)
            }
            DeepLink.HOMEBASE -> {
                // Clears any destination left by an earlier link before going to the dashboard.
                springViewModel.deeplinkDestination.value = null
                // Pops to the start of the inner graph while saving its state, avoids a duplicate
                // copy on top, and restores saved state for the target.
                innerNavController.navigate(Screen.DashboardScreen.route) {
                    popUpTo(innerNavController.graph.id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }
            /* Handle Auto Loan offers deep link for authenticated users. */
            DeepLink.OFFERS_AUTO_LOAN,-> {
                launchLoanTab(
                    innerNavController,
                    loanType = null,
                    isSubCategory = false,
                    deepLinkURL = deeplinkURL,
                    springViewModel = springViewModel
                )
            }
            /* Handle personal loan offers deep link for authenticated users. */
            DeepLink.OFFERS_PERSONAL_LOAN -> {
                launchLoanTab(
                    innerNavController,
                    loanType = LOAN_FORM_TYPE_CONSTANTS.PERSONAL_LOANS,
                    isSubCategory = true,
                    deepLinkURL = deeplinkURL,
                    springViewModel = springViewModel
                )
            }
            /* Handle mortgage refinance offers deep link for authenticated users. */
            DeepLink.OFFERS_MORTGAGE_REFINANCE-> {
                launchLoanTab(
                    innerNavController,
                    loanType = LOAN_FORM_TYPE_CONSTANTS.HOME_REFINANCE,
                    isSubCategory = true,
                    deepLinkURL = deeplinkURL,
                    springViewModel = springViewModel
                )
            }
            /* Handle Mortgage Purchase offers deep link for authenticated users. */
            DeepLink.OFFERS_MORTGAGE_PURCHASE -> {
                launchLoanTab(
                    innerNavController,
                    loanType = LOAN_FORM_TYPE_CONSTANTS.HOME_PURCHASE,
                    isSubCategory = true,
                    deepLinkURL = deeplinkURL,
                    springViewModel = springViewModel
                )
            }

            /* Handle All Loan Offers deep link for authenticated users. */
            DeepLink.PRODUCTS-> {
                launchLoanTab(
                    innerNavController,
                    loanType = null,
                    isSubCategory = false,
                    deepLinkURL = deeplinkURL,
                    springViewModel = springViewModel
                )
            }
            /* Handle moertgage offers deep link for authenticated users. */
            DeepLink.OFFERS_MORTGAGE-> {
                // isSubCategory is false, so the HOME_PURCHASE type is not used and no destination
                // is written.
                launchLoanTab(
                    innerNavController,
                    loanType = LOAN_FORM_TYPE_CONSTANTS.HOME_PURCHASE,
                    isSubCategory = false,
                    deepLinkURL = deeplinkURL,
                    springViewModel = springViewModel
                )
            }
            /* Handle Auto Purchase offers deep link for authenticated users. */
            DeepLink.OFFERS_AUTO_PURCHASE_LOAN-> {
                launchLoanTab(
                    innerNavController,
                    loanType = LOAN_FORM_TYPE_CONSTANTS.AUTO_PURCHASE,
                    isSubCategory = true,
                    deepLinkURL = deeplinkURL,
                    springViewModel = springViewModel
                )
            }
            /* Handle Auto Refinance offers deep link for authenticated users. */
            DeepLink.OFFERS_AUTO_REFI_LOAN-> {
                launchLoanTab(
                    innerNavController,
                    loanType = LOAN_FORM_TYPE_CONSTANTS.AUTO_REFINANCE,
                    isSubCategory = true,
                    deepLinkURL = deeplinkURL,
                    springViewModel = springViewModel
                )
            }
            /* Handle Business loan offers deep link for authenticated users. */
            DeepLink.OFFERS_BUSINESS_LOAN-> {
                launchLoanTab(
                    innerNavController,
                    loanType = LOAN_FORM_TYPE_CONSTANTS.BUSINESS_LOANS,
                    isSubCategory = true,
                    deepLinkURL = deeplinkURL,
                    springViewModel = springViewModel
                )
            }

            /* Handle Help and FAQ deep link for authenticated users. */
            DeepLink.HELP_AND_FAQ ->{
                navigateScreen(innerNavController, Screen.HelpScreen.route)
            }

            /* Handle Contact Us deep link for authenticated users. */
            DeepLink.CONTACT_US ->{
                navigateScreen(innerNavController, Screen.ContactUsScreen.route)
            }

            /* Handle Contact Us feedback deep link for authenticated users. */
            DeepLink.FEEDBACK ->{
                // Feedback opens a separate activity instead of a route in either nav graph.
                context.startActivity(Intent(context, SurveyActivity::class.java))
            }

            /* Handle Password Reset deep link for authenticated users. */
            DeepLink.PASSWORD_RESET -> {
                navigateScreen(innerNavController, Screen.ChangePasswordScreen.route)
            }

            /* Handle Settings deep link for authenticated users. */
            DeepLink.SETTINGS -> {
                navigateScreen(innerNavController, Screen.SettingsScreen.route)
            }

            /* Handle Credit Montitoring Alerts deep link for authenticated users. */
            DeepLink.CREDIT_ALERTS ->{
                navigateScreen(innerNavController, Screen.CreditMonitoringAlertsScreen.route)
            }
            /* Handle Profile deep link for authenticated users. */
            DeepLink.PROFILE -> {
                navigateScreen(innerNavController, Screen.ProfileScreen.route)
            }

            /* Handle Specific Account deep link for authenticated users. */
            DeepLink.SPECIFIC_ACCOUNT -> {
                launchAccountsTab(
                    innerNavController, removeTrailingSlash(deeplinkURL), springViewModel
                )
            }

            DeepLink.PHOENIX_FLOW->{
                // true selects the authenticated Phoenix screen. The original URI is passed on as
                // the referrer argument.
                launchPhoenixScreen(
                    true,
                    parentNavController,deeplinkURL,originalDeeplinkUri
                )
            }

            DeepLink.SIGN_UP -> {
                launchSignupFlow(parentNavController)
            }
            else -> {}
        }
    } ?: run {
        /* Do nothing if no deep link matched */
    }
    // Always reset, even when showLoader was false or nothing matched.
    springViewModel.isLoading.value = false
}


/**
 * Handles the redirection of deep links for unauthenticated users, navigating them to the appropriate destination based on the deep link URL.
 *
 * @param parentNavController The parent navigation controller for navigation purposes.
 * @param deepLinkURL The deep link URL that needs to be processed.
 * @param deeplinkSource The source identifier of the deep link.
 * @param springViewModel The ViewModel responsible for managing UI-related data.
 * @param signUpViewModel The ViewModel for handling sign-up related data.
 * @param showLoader A boolean flag indicating whether to show a loader during processing.
 * @param originalDeeplinkUri The original deep link URI.
 */
fun handleUnAuthenticatedDeepLinkRedirection(
    parentNavController: NavHostController,
    deepLinkURL: String,
    deeplinkSource: String,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel? = null,
    showLoader: Boolean = false,
    originalDeeplinkUri: String
) {
    // Matching happens before the loader is shown. A null result skips every branch.
    val deepLink = DeepLink.matches(deepLinkURL)
    if(showLoader){
        springViewModel.isLoading.value = true

    }
    deepLink?.let { matchResult ->
        when (matchResult.deepLink) {
            DeepLink.SIGN_UP -> {
                launchSignupFlow(parentNavController)
                springViewModel.dismissDeepLinkFetchLoaderWithDelay()
            }

            /* Handle credit card offers deep link for unauthenticated users. */
            DeepLink.OFFERS_CREDIT_CARD -> {
                // The card tab opens directly only for a user who has never logged in and a URL
                // without "spring.". Otherwise the link is saved for later, and a login redirect
                // happens only when no one is logged in.
                if (!springViewModel.hasUserLoggedInBeforeToTheApp.value && !deepLinkURL.contains("spring.")) {
                    launchCardTab(
                        parentNavController,
                        deepLinkURL,
                        springViewModel,
                        false,
                    )

                } else {
                    // Save the deep link model
                    springViewModel.saveDeferredDeepLinkModel(
                        DeepLinkModel(
                            deepLinkURL,
                            deeplinkSource,
                            originalDeeplinkUri
                        )
                    )

                    // Handle navigation based on login state
                    if (!springViewModel.isUserLoggedIn) {
                        // Inclusive popUpTo on the graph id clears the whole back stack, so Back
                        // cannot return to screens from before the deep link.
                        parentNavController.navigate(Screen.LoginScreen.route) {
                            popUpTo(parentNavController.graph.id) {
                                inclusive = true
                            }
                        }
                    }
                }
                springViewModel.dismissDeepLinkFetchLoaderWithDelay()
            }
            DeepLink.LOGOUT -> {
                springViewModel.performLogout(parentNavController, false, true)
                // A delay of 0 dismisses the loader at once on logout. Other branches use the
                // default delay.
                springViewModel.dismissDeepLinkFetchLoaderWithDelay(0)
            }
            DeepLink.COOKIES_DISABLED,
            DeepLink.SIGN_UP_ERROR ->{
                redirectionFromSignUpError(deepLinkURL,parentNavController,signUpViewModel,springViewModel)
                springViewModel.dismissDeepLinkFetchLoaderWithDelay()
            }
            DeepLink.PHOENIX_FLOW->{
                // pathSegments.last() throws if the URL has no path segments. The last segment is
                // taken as the form URL. A URL that is not a valid URI only dismisses the loader.
                val pathSegments = try {
                    URIBuilder(deepLinkURL).pathSegments
                } catch (e: URISyntaxException) {
                    springViewModel.dismissDeepLinkFetchLoaderWithDelay()
                    return@let
                }
                val formUrlFromDeeplink = pathSegments.last()
                // Line 354 does not wait for this callback, so this branch dismisses its loader
                // inside the callback.
                springViewModel.fetchPhoenixFormInformation(formUrlFromDeeplink) { isLoginRequired ->
                    if (isLoginRequired) {
                        // Save the deep link model
                        springViewModel.saveDeferredDeepLinkModel(
                            DeepLinkModel(
                                deepLinkURL,
                                deeplinkSource,
                                originalDeeplinkUri
                            )
                        )

                        // Handle navigation based on login state
                        if (!springViewModel.isUserLoggedIn) {
                            parentNavController.navigate(Screen.LoginScreen.route) {
                                popUpTo(parentNavController.graph.id) {
                                    inclusive = true
                                }
                            }
                        }
                    } else {
                        launchPhoenixScreen(false, parentNavController,deepLinkURL,originalDeeplinkUri)
                    }
                    springViewModel.dismissDeepLinkFetchLoaderWithDelay()
                }
            }
            else -> {
                // Matched links without a branch still dismiss the fetch loader. When nothing
                // matches at all, only isLoading is reset below.
                springViewModel.dismissDeepLinkFetchLoaderWithDelay()
            }
        }
    }
    // Runs as soon as the function returns, whatever any branch started.
    springViewModel.isLoading.value = false
}


/**
 * Check order matters: "signuperror" contains "signup", so it must be tested before the "signup"
 * branch, and "cookies-disabled" is reached only when neither appears.
 */
private fun redirectionFromSignUpError(
    signupErrorDeepLink: String,
    navController: NavHostController,
    signUpViewModel: SignUpViewModel?,
    springViewModel: SpringViewModel
) {
    if (signupErrorDeepLink.contains("signuperror")) {
        // The first token found wins. If none matches, the general error screen still opens with
        // the error state left unchanged. A null signUpViewModel skips the state but not the
        // navigation.
        when {
            signupErrorDeepLink.contains("ltCreditFileNotFound") -> {
                signUpViewModel?.setSignUpErrorState("ltCreditFileNotFound")
            }

            signupErrorDeepLink.contains("ltComponentError") -> {
                signUpViewModel?.setSignUpErrorState("ltComponentError")
            }

            signupErrorDeepLink.contains("ltCfdFailed") -> {
                signUpViewModel?.setSignUpErrorState("ltCfdFailed")
            }

            signupErrorDeepLink.contains("ltUnauthorized") -> {
                signUpViewModel?.setSignUpErrorState("ltUnauthorized")
            }
        }
        // SignUp Genrall Error Screen
        navController.navigate(Screen.SignUpGeneralErrorScreen.route) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    else if(signupErrorDeepLink.contains("signup")){
        // A "signup" link without "upsell-failed" does nothing here, and no navigation happens.
        if (signupErrorDeepLink.contains("upsell-failed")) {
            signUpViewModel?.setSignUpErrorState("ltComponentError")
            // SignUp Genrall Error Screen
            navController.navigate(Screen.SignUpGeneralErrorScreen.route) {
                popUpTo(navController.graph.id) {
                    inclusive = true
                }
            }
        }
    }
    else if (signupErrorDeepLink.contains("cookies-disabled")) {
        signUpViewModel?.setSignUpErrorState("cookies-disabled")
        springViewModel.logEvent("CookiesDisabled")
        // SignUp Genrall Error Screen
        navController.navigate(Screen.SignUpGeneralErrorScreen.route) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }
}

/**
 * Plain push with no popUpTo, so the current screen stays on the back stack.
 */
private fun navigateScreen(navController: NavHostController, screenRoute: String) {
    navController.navigate(screenRoute)
}

private fun launchSignupFlow(
    navController: NavHostController
){
    navController.navigate(Screen.SignUpFirstNameLastNameScreen.route) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}

fun launchPhoenixScreen(
    isAuthenticated: Boolean,
    navController: NavHostController,
    deepLinkURL: String,
    originalDeeplinkUrl: String
) {
    val route = if (isAuthenticated) Screen.PhoenixAuthenticatedScreen else Screen.PhoenixScreen
    // The whole URL is form-encoded so its slashes and query do not break the route argument.
    // Spaces become "+".
    val encodedFormUrl = URLEncoder.encode(deepLinkURL, Charsets.UTF_8.toString())
    val encodedUTMParameters = URLEncoder.encode(originalDeeplinkUrl, Charsets.UTF_8.toString())
    navigateWithMultipleArgument(
        navController, route, mapOf(
            "formUrl" to encodedFormUrl,
            "splitterReferrer" to encodedUTMParameters,
        )
    )
}


fun launchCreditFactorsScreen(
    innerNavController: NavHostController,
    deepLinkURL: String
) {
    val uriBuilder = try { URIBuilder(deepLinkURL) } catch (e: URISyntaxException) { return }
    val creditFactors = if (deepLinkURL.contains("simulator")) {
        // For simulator links the factor is the second-to-last segment. "x/f/simulator" yields the
        // constant for "f" plus "_simulator". With one segment the index is -1 and getOrNull gives
        // null.
        val creditFactor = uriBuilder.pathSegments.getOrNull(uriBuilder.pathSegments.lastIndex - 1)
        transformToCreditFactorConstant(creditFactor) + "_simulator"
    } else {
        // lastOrNull yields null when the URL has no path segments.
        transformToCreditFactorConstant(uriBuilder.pathSegments.lastOrNull())
    }

    // A null factor is sent as an empty argument.
    navigateWithArgument(
        innerNavController,
        Screen.CreditFactorSummaryScreen,
        "CreditFactorArgumentKey",
        creditFactors ?: ""
    )
}




fun launchAccountsTab(
    innerNavController: NavHostController,
    deepLinkURL: String,
    springViewModel: SpringViewModel
) {
    val uriBuilder = try { URIBuilder(deepLinkURL) } catch (e: URISyntaxException) { return }
    // last() throws when the URL has no path segments.
    val lastSegment = uriBuilder.pathSegments.last()
    // Matches any last segment containing "edit". "x/acct/edit" stores "acct/edit", and a missing
    // previous segment stores "/edit".
    if (lastSegment.contains("edit")){
        val account = uriBuilder.pathSegments.getOrNull(uriBuilder.pathSegments.lastIndex - 1)?: ""
        springViewModel.deeplinkDestination.value = account+"/edit"
    }
    else {
        // For "x/acct" this stores "acct".
        springViewModel.deeplinkDestination.value = uriBuilder.pathSegments.last()
    }
    // Navigate to the account screen in the inner navigation
    innerNavController.navigate(Screen.AccountScreen.route) {
        popUpTo(innerNavController.graph.id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * Launches the card-related tab in the app, configuring navigation and sending the required deep link destination.
 *
 * @param navController The NavHostController for handling navigation and routing within the app.
 * @param deepLinkURL The deep link URL that provides additional parameters for navigation.
 * @param springViewModel The ViewModel used for storing and managing deep link destinations.
 * @param isAuthenticated Indicates whether the user is authenticated, determining which screen to navigate to.
 *
 * This function builds the deep link destination based on the provided URL parameters and stores it in the ViewModel,
 * then navigates to either the authenticated or unauthenticated card screen depending on the user's authentication status.
 */
fun launchCardTab(
    navController: NavHostController,
    deepLinkURL: String,
    springViewModel: SpringViewModel,
    isAuthenticated: Boolean,
) {
    val uriBuilder = try { URIBuilder(deepLinkURL) } catch (e: URISyntaxException) { return }
    // Becomes "?ctauid=<value>" when the query has ctauid, otherwise empty.
    val ctauid = uriBuilder.queryParams.find { it.name == "ctauid" }?.value?.let { value ->
        "?ctauid=$value"
    } ?: ""
    // Checks run in order: filter query, best-offers page, issuer or brand path, then the last
    // segment. "a/issuer/x?ctauid=7" stores "issuer/x?ctauid=7".
    springViewModel.deeplinkDestination.value =
        if (deepLinkURL.contains("myLTCardFilter")) {
            uriBuilder.queryParams.find { it.name == "myLTCardFilter" }?.value + ctauid
        } else if (deepLinkURL.contains("best-credit-card-offers")) {
            "best-credit-cards" + ctauid
        } else if (deepLinkURL.contains("issuer") || deepLinkURL.contains("brand")) {

            // Keeps the last two segments joined by "/".
            with(uriBuilder.pathSegments) {
                "${getOrNull(lastIndex - 1)}/${last()}"
            } + ctauid
        } else {
            uriBuilder.pathSegments.last() + ctauid
        }
    // Signed-in users get tab-style navigation that saves and restores state. Others get a plain
    // push onto the parent graph.
    if (isAuthenticated) {
        navController.navigate(Screen.CreditCardScreen.route) {
            popUpTo(navController.graph.id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    } else {
        navController.navigate(
            Screen.CreditCardUnAuthenticatedScreen.route,
        )
    }
}

fun launchLoanTab(
    innerNavController: NavHostController,
    loanType: LOAN_FORM_TYPE_CONSTANTS?,
    isSubCategory: Boolean = false,
    deepLinkURL: String,
    springViewModel: SpringViewModel,
) {
    // Only sub-categories write a destination. Other calls leave the previous value in place.
    // "a/b?x=1" stores the loan type's string form followed by "/x=1". Without "?" the whole URL
    // follows the slash.
    if (isSubCategory) {
        springViewModel.deeplinkDestination.value =
            "$loanType/${deepLinkURL.split("?").last()}"
    }
    // Pops to the inner graph start with saved state and reuses an existing loan screen instead of
    // stacking another.
    innerNavController.navigate(Screen.LoanScreen.route) {
        popUpTo(innerNavController.graph.id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}
