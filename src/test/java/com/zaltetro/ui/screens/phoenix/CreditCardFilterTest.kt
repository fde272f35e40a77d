/*
 * Composes CreditCardFilterLayout directly, with five categories and one issuer held in snapshot
 * state lists and travel preselected. One test checks that Apply reports the id of the category
 * the user picked. The other checks that only the first four categories are shown until the list
 * is expanded.
 */
package com.zaltetro.ui.screens.phoenix

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltetro.models.CreditCardFilterItem
import com.zaltetro.ui.screens.creditcard.CreditCardFilterLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card filter sheet lists the given categories and issuers and applies the one picked. */
@RunWith(RobolectricTestRunner::class)
class CreditCardFilterTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * The order matters: Student is fifth, so it is the category hidden until See more categories
     * is clicked.
     */
    private val categories = mutableStateListOf(
        CreditCardFilterItem("travel", "Travel"), CreditCardFilterItem("cash-back", "Cash Back"),
        CreditCardFilterItem("balance-transfer", "Balance Transfer"), CreditCardFilterItem("rewards", "Rewards"),
        CreditCardFilterItem("student", "Student"),
    )
    private val issuers = mutableStateListOf(CreditCardFilterItem("issuer-1", "First Bank"))

    @Test
    fun pickedCategoryIsApplied() {
        var applied: Pair<String, String>? = null
        // The apply callback's two arguments are stored as a pair; the expected value shows the
        // first is the button's text and the second the chosen category's id, not its label.
        rule.setContent { CreditCardFilterLayout(issuers, categories, "travel", { a, s -> applied = a to s }, {}) }
        rule.onNodeWithText("Cash Back").performClick()
        rule.onNodeWithText("Apply").performClick()
        assertEquals("Apply" to "cash-back", applied)
    }

    @Test
    fun categoriesAfterTheFourthShowOnlyWhenExpanded() {
        rule.setContent { CreditCardFilterLayout(issuers, categories, "travel", { _, _ -> }, {}) }
        // Student is absent at first, and clicking See more categories brings it into the tree.
        rule.onNodeWithText("Student").assertDoesNotExist()
        rule.onNodeWithText("See more categories").performClick()
        rule.onNodeWithText("Student").assertExists()
    }
}
