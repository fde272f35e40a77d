package com.zaltetro.ui.screens.accounts

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account jobs under SpringActivity, logged in as a stand-in user whose credit file is the first bureau file
 * (a card, an auto loan, a mortgage and a closed card).
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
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

    /** Logs in and opens the Account tab. */
    private fun openAccountTab(email: String) {
        driver.launchLoggedIn(email)
        driver.click("Accounts")
        driver.waitForText("First Harbor Bank")
    }

    private fun openLoan(email: String, creditor: String) {
        openAccountTab(email)
        clickLoan(creditor)
    }

    /** Opens "Current Loans" on the Account tab (unless it shows open) and the loan of [creditor]. */
    private fun clickLoan(creditor: String) {
        driver.scrollTo("Current Loans")
        if (driver.find(creditor) == null) driver.click("Current Loans")
        driver.scrollTo(creditor)
        driver.click(creditor)
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun isField(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.SetText) != null

    /** The clickable dropdown box around the spinner showing [field] (label or value), scrolled into the tree. */
    private fun dropdownBox(field: String): SemanticsNode {
        driver.scrollTo(field)
        var box: SemanticsNode? = driver.find(field)
        while (box != null && (isField(box) || box.config.getOrNull(SemanticsActions.OnClick) == null)) box = box.parent
        return box!!
    }

    /** Opens the spinner showing [field] (label or value) and picks [option] from its menu once it is listed. */
    private fun pick(field: String, option: String) {
        // The dropdown box around the field opens the menu (the field's own click only focuses it).
        dropdownBox(field).config[SemanticsActions.OnClick].action!!.invoke()
        driver.waitUntil("option $option") { driver.nodes().any { !isField(it) && option in texts(it) } }
        driver.click(driver.nodes().last { !isField(it) && option in texts(it) })
    }

    /** A finger's tap at the middle of [node], which every pointer handler under it sees; the screen is scrolled to it first. */
    private fun tap(node: SemanticsNode) {
        val scroller = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        scroller.config[SemanticsActions.ScrollBy].action!!.invoke(0f, node.positionInWindow.y - 100f)
        driver.idle()
        val center = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            driver.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
        }
        driver.idle()
    }

    private fun storedAuto() = AppServers.server!!.findUser(EDIT)!!.file!!["accounts"].asJsonArray
        .map { it.asJsonObject }.first { it["type"].asString == "auto" }

    @Test
    fun accountTabListsTheUsersAccounts() {
        openAccountTab("amy.accounts@example.com")
        // The loans are listed once "Current Loans" is opened, the closed card once "Closed" is.
        assertEquals(null, driver.find("Summit Auto Finance"))
        driver.scrollTo("Current Loans")
        driver.click("Current Loans")
        driver.scrollTo("Summit Auto Finance")
        driver.scrollTo("Pine Credit Union")
        driver.scrollTo("Closed")
        driver.click("Closed")
        driver.scrollTo("Lakeside Retail")
    }

    @Test
    fun aClosedAccountShowsItIsClosedInPlaceOfTheVerifyPrompt() {
        openAccountTab("cleo.closed@example.com")
        driver.scrollTo("Closed")
        driver.click("Closed")
        driver.scrollTo("Lakeside Retail")
        driver.click("Lakeside Retail")
        driver.waitForText("Account closed")
        assertEquals(null, driver.find("Verify account"))
    }

    @Test
    fun mortgageNearBySalesChangeWithTheBedroomFilter() {
        openLoan("max.mortgage@example.com", "Pine Credit Union")
        driver.scrollTo("Showing 3 homes", substring = true)
        driver.scrollTo("Customize")
        driver.click("Customize")
        // Bedrooms "4+" (the first "4+"; the second is the bathrooms box), then Apply.
        driver.click("4+")
        driver.click("Apply")
        driver.waitForText("Showing 1 home ", substring = true)
        driver.scrollTo("17 Birch Lane")
    }

    @Test
    fun autoLoanShowsItsVehicleSection() {
        openLoan("ada.auto@example.com", "Summit Auto Finance")
        driver.scrollTo("Vehicle details")
        driver.scrollTo("2023 Toyota Camry")
    }

    @Test
    fun editingAVehicleWalksYearMakeModelTrimAndConfirmingChangesTheAccount() {
        openLoan(EDIT, "Summit Auto Finance")
        driver.scrollTo("Verify account")
        driver.click("Verify account")
        // The form starts from the account's 2023 Toyota Camry LE; each pick loads the next list from the stand-in.
        pick("2023", "2023")
        pick("Make", "Honda")
        pick("Model", "Civic")
        pick("Trim", "Sport")
        driver.scrollTo("Save")
        driver.click("Save")
        driver.waitUntil("confirmed at the stand-in") { storedAuto().has("isConfirmed") }
        // Back on the details, the accounts fetched after the confirmation show the confirmed vehicle.
        driver.scrollTo("2023 Honda Civic")
    }

    @Test
    fun anEmptyRequiredFieldBlocksConfirmation() {
        openLoan(BLOCKED, "Summit Auto Finance")
        driver.scrollTo("Verify account")
        driver.click("Verify account")
        driver.type("InterestRate", "")
        driver.scrollTo("Save")
        driver.click("Save")
        driver.scrollTo("Please enter a valid interest rate")
        assertFalse(AppServers.server!!.findUser(BLOCKED)!!.file!!["accounts"].asJsonArray
            .map { it.asJsonObject }.first { it["type"].asString == "auto" }.has("isConfirmed"))
    }

    @Test
    fun tappingASpinnersArrowOpensItsList() {
        openLoan(BLOCKED, "Summit Auto Finance")
        driver.scrollTo("Verify account")
        driver.click("Verify account")
        val box = dropdownBox("2023")
        tap(driver.descendants(box).first { it != box && !isField(it) && it.config.getOrNull(SemanticsActions.OnClick) != null })
        driver.waitUntil("option 2024") { driver.nodes().any { !isField(it) && "2024" in texts(it) } }
    }

    @Test
    fun savingAMortgageWithABlankEscrowPaymentMarksThatField() {
        openLoan("max.mortgage@example.com", "Pine Credit Union")
        driver.scrollTo("Verify account")
        driver.click("Verify account")
        driver.scrollTo("Save")
        driver.click("Save")
        driver.waitUntil("the escrow field's error") {
            driver.findTag("MonthlyEscrowPayment")?.let(driver::descendants)?.any { it.config.contains(SemanticsProperties.Error) } == true
        }
    }

    companion object {
        const val EDIT = "eve.edit@example.com"
        const val BLOCKED = "bob.blocked@example.com"
    }
}
