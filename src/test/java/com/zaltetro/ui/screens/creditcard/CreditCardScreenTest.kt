package com.zaltetro.ui.screens.creditcard

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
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
import com.zaltetro.ui.screens.runCreditCardDetailsUIScreen
import com.zaltetro.ui.screens.runCreditCardUnAuthenticated
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The unauthenticated card browser (credit_card_screen, as NavGraph shows it) against the server stand-in: it lists the
 * Shop answer's cards of the selected category, the filter narrows them to another category, and a card opens
 * credit_card_details_screen.
 */
@RunWith(RobolectricTestRunner::class)
class CreditCardScreenTest {

    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: TestRule = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            AppServers.startAndPoint()
            // The manifest's FirebaseInitProvider does this on a device; Robolectric installs no content providers.
            val app = ApplicationProvider.getApplicationContext<Application>()
            if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        }
        override fun after() { AppServers.stop() }
    }).around(compose)

    private lateinit var navController: NavHostController

    private fun showCardBrowser() = compose.setContent {
        navController = rememberNavController()
        val app = LocalContext.current.applicationContext as Application
        val auth = "https://auth.company.example"
        val springViewModel = remember {
            SpringViewModel(app, "https://cdn.company.example", auth, "https://auth-api.company.example",
                "https://www.company.example", "https://splitter.company.example", "https://www.company.example",
                AuthStateRepository(10L, auth.toHttpUrl()))
        }
        // The two destinations as NavGraph declares them.
        NavHost(navController, startDestination = Screen.CreditCardUnAuthenticatedScreen.route) {
            composable(Screen.CreditCardUnAuthenticatedScreen.route) {
                runCreditCardUnAuthenticated(navController = navController, springViewModel = springViewModel)
            }
            composable(Screen.CreditCardDetailsScreen.route) {
                runCreditCardDetailsUIScreen(navController = navController, springViewModel = springViewModel)
            }
        }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun listsTheFirstCategoryTheFilterNarrowsToAnotherAndACardOpensItsDetails() {
        showCardBrowser()
        waitForText("Harbor Cash Plus")
        compose.onNodeWithText("Coastline Voyager").assertDoesNotExist()

        compose.onNodeWithText("Filter").performClick()
        compose.onNodeWithText("Travel").performClick()
        compose.onNodeWithText("Apply").performClick()
        waitForText("Coastline Voyager")
        compose.onNodeWithText("Harbor Cash Plus").assertDoesNotExist()

        compose.onNodeWithText("Coastline Voyager").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("Summary").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(Screen.CreditCardDetailsScreen.route, navController.currentDestination?.route)
        compose.onNodeWithText("Coastline Voyager").assertExists()
    }
}
