package com.zaltetro.ui.screens.settings

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.standin.AppServers
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Help, contact us, legal and logout, shown as the bottom bar's graph shows them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private lateinit var nav: NavHostController
    private lateinit var spring: SpringViewModel

    @Before
    fun start() {
        AppServers.startAndPoint()
        // Firebase as an app build starts it (a no-op once the manifest's provider has)
        ApplicationProvider.getApplicationContext<Application>().let { if (FirebaseApp.getApps(it).isEmpty()) FirebaseApp.initializeApp(it) }
        val authUrl = "https://auth.company.example"
        spring = SpringViewModel(
            application = ApplicationProvider.getApplicationContext<Application>(),
            appVersionCheckServiceBaseUrl = "https://cdn.company.example",
            oauthTokenServiceBaseUrl = authUrl,
            baseUrlZalteTroTreeAuthApi = "https://auth-api.company.example",
            phoenixRepositoryBaseUrl = "https://www.company.example",
            splitterRepositoryBaseUrl = "https://splitter.company.example",
            baseURlZalteTroWWW = "https://www.company.example",
            authStateRepository = AuthStateRepository(10L, authUrl.toHttpUrl())
        )
    }

    @After
    fun stop() = AppServers.stop()

    private fun show(start: String) = rule.setContent {
        val navController = rememberNavController().also { nav = it }
        NavHost(navController, startDestination = start) {
            composable(Screen.HomeScreen.route) { Text("home") }
            composable(Screen.LoginScreen.route) { Text("login") }
            composable(Screen.HelpScreen.route) { HelpScreen(navController, spring) }
            composable(Screen.ContactUsScreen.route) { ContactUsScreen(navController, spring) }
            composable(Screen.LegalScreen.route) { LegalScreen(navController, spring) }
        }
    }

    private fun route() = rule.runOnIdle { nav.currentBackStackEntry?.destination?.route }

    @Test
    fun helpOpensContactUsAndLegal() {
        show(Screen.HelpScreen.route)
        rule.onNodeWithText("Contact Us").performClick()
        assertEquals(Screen.ContactUsScreen.route, route())
        rule.onNodeWithText("Email Us").assertExists()
        rule.runOnIdle { nav.popBackStack() }
        rule.onNodeWithText("Legal").performClick()
        assertEquals(Screen.LegalScreen.route, route())
    }

    @Test
    fun logoutWithoutAnIdTokenReturnsToLogin() {
        show(Screen.HomeScreen.route)
        rule.runOnIdle { spring.performLogout(nav) }
        rule.waitUntil(60_000) { route() == Screen.LoginScreen.route }
        rule.onNodeWithText("login").assertExists()
        assertEquals("yes", rule.runOnIdle { nav.currentBackStackEntry?.arguments?.getString("suppressAutoBiometricPrompt") })
    }
}
