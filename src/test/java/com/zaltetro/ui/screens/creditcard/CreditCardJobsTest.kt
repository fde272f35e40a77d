/*
 * Checks the logged-out credit card browser that is opened from the snapshot screen's Compare
 * Credit Cards button, with AppServers running for each test. The shared opener waits for the
 * snapshot route, then the card route, then a card name, so each test starts on a loaded list.
 */
package com.zaltetro.ui.screens.creditcard

import com.zaltetro.navigation.Screen
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The unauthenticated card browser under SpringActivity (from the snapshot), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreditCardJobsTest {
    private val driver = SpringActivityDriver()

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() {
        driver.closeActivity()
        AppServers.stop()
    }

    private fun openCardsFromTheSnapshot() {
        driver.launch()
        driver.waitForRoute(SpringActivityDriver.SNAPSHOT)
        driver.click("Compare Credit Cards")
        driver.waitForRoute(Screen.CreditCardUnAuthenticatedScreen.route)
        driver.waitForText("Harbor Cash Plus")
    }

    @Test
    fun listsTheFirstCategorysCardsAndACategoryFilterNarrowsThem() {
        openCardsFromTheSnapshot()
        // Coastline Voyager is absent before filtering. After Travel is applied it appears and
        // Harbor Cash Plus disappears, so the filter replaces the list instead of adding to it.
        assertNull(driver.find("Coastline Voyager"))
        driver.click("Filter")
        driver.click("Travel")
        driver.click("Apply")
        driver.waitForText("Coastline Voyager")
        driver.waitUntil("Harbor Cash Plus gone") { driver.find("Harbor Cash Plus") == null }
    }

    @Test
    fun aCardOpensItsDetails() {
        openCardsFromTheSnapshot()
        driver.click("Harbor Cash Plus")
        driver.waitForRoute(Screen.CreditCardDetailsScreen.route)
        // The details screen counts as loaded once a node tagged Summary exists.
        driver.waitUntil("the card's summary") { driver.findTag("Summary") != null }
        driver.waitForText("Harbor Cash Plus")
    }
}
