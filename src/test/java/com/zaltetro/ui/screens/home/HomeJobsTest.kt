/*
 * Checks the logged-in home shell under Robolectric with native graphics, so the window can be
 * drawn into a real bitmap. The dashboard test reads its expected values from the user's file on
 * the server after login, namely the first weekly score and the payment history figures. Because
 * of this it follows whatever data the server holds rather than fixed numbers. The other tests
 * open each bottom bar tab and two menu entries.
 */
package com.zaltetro.ui.screens.home

import android.graphics.Bitmap
import android.graphics.Canvas
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The home shell's jobs under SpringActivity, for a stand-in user logged in at the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJobsTest {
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

    @Test
    fun dashboardShowsTheUsersScoreHistoryAndFactors() {
        val email = "dana.dashboard@example.com"
        driver.launchLoggedIn(email)
        val file = AppServers.server!!.findUser(email)!!.file!!
        // The first entry of the weekly history is the score the history screen is expected to
        // show in its YOUR CREDIT SCORE header.
        val score = file["scoreHistory"].asJsonObject["weekly"].asJsonArray[0].asJsonObject["score"].asInt
        val payments = file["creditFactors"].asJsonObject["paymentHistory"].asJsonObject

        // the score bar draws its segments
        driver.waitForText("YOUR CREDIT SCORE")
        // Draws the whole decor view into a window-sized ARGB_8888 bitmap; the draw itself is the
        // check, and any exception thrown while drawing fails the test.
        driver.activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        // the content ends above the bottom bar: the history's title is scrolled to
        driver.scrollTo("Your credit history")
        driver.click("Your credit history")
        driver.waitForText("RECENT", substring = true)
        driver.scrollTo("YOUR CREDIT SCORE: $score")
        listOf("Payment History", "Credit Utilization", "Age of Credit", "Negative Marks", "Available Credit",
            "Credit Inquiries").forEach { driver.scrollTo(it) }
        // onTimePercentage is read as a string and expected on screen with a % sign appended.
        driver.waitForText("${payments["onTimePercentage"].asString}%")

        // the accordion opens the factor's details in place (the summary screen has no such line)
        driver.click("Payment History")
        driver.scrollTo("YOUR ON TIME PAYMENT HISTORY")
        driver.waitForText(payments["onTimePayments"].asString)
        driver.waitForText(payments["totalPayments"].asString)
    }

    @Test
    fun eachBottomBarTabOpens() {
        driver.launchLoggedIn("dana.tabs@example.com")

        // Each tab is checked by a text shown only on that tab; Home comes last and ends back
        // where the test started.
        driver.click("Cards")
        driver.waitForText("Compare our recommended credit cards from our partners")
        driver.click("Loans")
        driver.waitForText("Request New Loan")
        driver.click("Accounts")
        driver.waitForText("Your Accounts")
        driver.click("Home")
        driver.waitForText("YOUR CREDIT SCORE")
    }

    @Test
    fun menuOpensTheCreditReport() {
        driver.launchLoggedIn("dana.menureport@example.com")
        driver.menu("Credit Report", shows = "Your Credit Report")
        driver.scrollTo("Dana Whitfield")
    }

    @Test
    fun menuOpensTheDisputeCenter() {
        driver.launchLoggedIn("dana.menudispute@example.com")
        driver.menu("Dispute Center", shows = "Dispute Resource Center")
    }
}
