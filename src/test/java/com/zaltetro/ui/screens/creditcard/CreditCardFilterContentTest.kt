package com.zaltetro.ui.screens.creditcard

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.standin.AppServers
import com.zaltetro.viewmodels.CreditCardViewModel
import com.zaltetro.viewmodels.SpringViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The unauthenticated card browser's view model against the server stand-in lists the Shop answer's cards of the first
 * category; the filter sheet bound to it narrows the list to the category picked.
 */
@RunWith(RobolectricTestRunner::class)
class CreditCardFilterContentTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServers() {
        // The manifest's FirebaseInitProvider does this on a device; Robolectric installs no content providers.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() = AppServers.stop()

    @Test
    fun listsTheFirstCategoryAndTheFilterNarrowsToAnother() {
        val auth = "https://auth.company.example"
        val springViewModel = SpringViewModel(app, "https://cdn.company.example", auth, "https://auth-api.company.example",
            "https://www.company.example", "https://splitter.company.example", "https://www.company.example",
            AuthStateRepository(10L, auth.toHttpUrl()))
        val creditCardViewModel = CreditCardViewModel(app, springViewModel, null, false, AuthStateRepository(10L, auth.toHttpUrl()))
        fun shownCards() = creditCardViewModel.categories.flatMap { it.cards }.map { it.name }

        val filterApplied = mutableStateOf(false)
        val showFilterScreen = mutableStateOf(true)
        compose.setContent { CreditCardScreenFilterContent(filterApplied, showFilterScreen, creditCardViewModel, springViewModel)() }
        // The sheet lists the categories once the Shop answer is in; the list holds the first one's cards.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Travel").fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        assertEquals(listOf("Harbor Cash Plus", "Coastline Starter"), shownCards())

        compose.onNodeWithText("Travel").performClick()
        compose.onNodeWithText("Apply").performClick()
        compose.waitForIdle()
        assertEquals(listOf("Coastline Voyager"), shownCards())
        assertTrue(filterApplied.value && !showFilterScreen.value)
    }
}
