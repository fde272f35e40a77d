package com.zaltetro.ui.screens.signup

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.ZalteTroWebUtilsRepository
import com.zaltetro.standin.AppServers
import com.zaltetro.viewmodels.LoginViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sign-up screens under their NavGraph routes, with the view models made as SpringActivity
 * makes them, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SignUpJourneyTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private lateinit var nav: NavHostController
    private lateinit var signUp: SignUpViewModel

    @Before
    fun startServers() {
        AppServers.startAndPoint()
        // Firebase as an app build starts it (a no-op once the manifest's provider has)
        ApplicationProvider.getApplicationContext<Application>().let { if (FirebaseApp.getApps(it).isEmpty()) FirebaseApp.initializeApp(it) }
    }

    @After
    fun stopServers() = AppServers.stop()

    private fun showSignUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val authUrl = "https://auth.company.example"
        val spring = SpringViewModel(
            application = app,
            appVersionCheckServiceBaseUrl = "https://cdn.company.example",
            oauthTokenServiceBaseUrl = authUrl,
            baseUrlZalteTroTreeAuthApi = "https://auth-api.company.example",
            phoenixRepositoryBaseUrl = "https://www.company.example",
            splitterRepositoryBaseUrl = "https://splitter.company.example",
            baseURlZalteTroWWW = "https://www.company.example",
            authStateRepository = AuthStateRepository(10L, authUrl.toHttpUrl())
        )
        signUp = SignUpViewModel(
            app, spring, AuthStateRepository(10L, authUrl.toHttpUrl()),
            ZalteTroWebUtilsRepository(10L, "https://www.company.example".toHttpUrl())
        )
        val biometric = PromptBiometricViewModel(app)
        val login = LoginViewModel(app, spring, AuthStateRepository(10L, authUrl.toHttpUrl()))
        rule.setContent {
            val navController = rememberNavController().also { nav = it }
            NavHost(navController, startDestination = Screen.SignUpFirstNameLastNameScreen.route) {
                composable(Screen.SignUpFirstNameLastNameScreen.route) { SignUpFirstNameLastNameScreen(navController, spring, signUp) }
                composable(Screen.SignUpPIIScreen.route) { SignUpPIIScreen(navController, spring, signUp) }
                composable(Screen.SignUpOOWScreen.route) { SignUpOOWScreen(navController, spring, signUp, biometric) }
                composable(Screen.SignUpExistingEmailFoundScreen.route) { SignUpExistingEmailScreen(navController, spring, login, signUp) }
                composable(Screen.SignUpGeneralErrorScreen.route) { SignUpGeneralErrorScreen(navController, spring, signUp) }
                composable(Screen.HomeScreen.route) { Text("home") }
                composable(Screen.LoginScreen.route) { Text("login") }
            }
        }
    }

    /** The text input of the field tagged [tag] (the tag sits on the field's frame), scrolled into view. */
    private fun field(tag: String, scroll: Boolean = true): SemanticsNodeInteraction {
        if (scroll) rule.onNode(hasScrollAction()).performScrollToNode(hasTestTag(tag))
        return rule.onNode(hasSetTextAction() and (hasTestTag(tag) or hasAnyAncestor(hasTestTag(tag))))
    }

    private fun route() = rule.runOnIdle { nav.currentDestination?.route }

    private fun waitForRoute(route: String) =
        rule.waitUntil(60_000) { rule.runOnIdle { nav.currentDestination?.route } == route }

    /** Name step, then every personal detail (last four SSN digits, terms accepted), then Continue. */
    private fun enterDetails(email: String, birthDate: String) {
        field("FirstName", scroll = false).performTextInput("Dana")
        field("LastName", scroll = false).performTextInput("Whitfield")
        rule.onNodeWithText("Let’s Go!").performScrollTo().performClick()
        waitForRoute(Screen.SignUpPIIScreen.route)
        field("StreetAddress").performTextInput("412 Elm Street")
        field("ZIPCode").performTextInput("28202")
        // the ZIP code is looked up on the server: city and state fill in
        rule.waitUntil(60_000) { rule.onAllNodes(hasText("Charlotte")).fetchSemanticsNodes().isNotEmpty() }
        field("genericDOB").performTextInput(birthDate)
        field("emailAddress").performTextInput(email)
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Password"))
        rule.onNode(hasText("Password") and hasSetTextAction()).performTextInput("Sunny-Days-2026")
        field("MobilePhoneNumber").performTextInput("7045550123")
        field("genericSSN").performTextInput("3456")
        rule.onNode(hasScrollAction()).performScrollToNode(isSelectable())
        rule.onNode(isSelectable()).performClick()
        pressContinue()
    }

    private fun pressContinue() {
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Continue"))
        rule.onNodeWithText("Continue").performClick()
    }

    @Test
    fun theDetailsAreCertifiedAndTheSignUpStartsOnTheServer() {
        showSignUp()
        enterDetails("dana.new@example.com", birthDate = "04121985")
        // email and phone are certified, then the sign-up is started on the identity server
        rule.waitUntil(60_000) { AppServers.server!!.signUps.isNotEmpty() }
        assertEquals("dana.new@example.com", AppServers.server!!.signUps.values.single().email)
        assertFalse(signUp.isUntrustedEmail.value || signUp.isUntrustedPhone.value)
    }
}
