/*
 * Tests two pieces on their own without the app's activity: ConfirmAccountCardContent composed
 * inside a Column, and the query map that NearBySalesCriteria builds. The first checks which
 * callback each button runs. The second checks when the bedroom value is included in the map.
 */
package com.zaltetro.ui.screens.home

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria
import com.zaltetro.ui.screens.accounts.ConfirmAccountCardContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountsScreenPartsTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun confirmCardReportsTheButtonThatWasPressed() {
        val clicks = mutableListOf<String>()
        // Each callback records a prefix plus its argument, so the list shows which handler ran,
        // in what order, and that each one receives its own button's label.
        val card = ConfirmAccountCardContent("Confirm", { clicks += "verify:$it" }, "Dispute", { clicks += "dispute:$it" })
        // The card is invoked with the Column's scope as its receiver.
        rule.setContent { Column { card(this) } }
        rule.onNodeWithText("UNCONFIRMED").assertExists()
        rule.onNodeWithText("Confirm").performClick()
        rule.onNodeWithText("Dispute").performClick()
        assertEquals(listOf("verify:Confirm", "dispute:Dispute"), clicks)
    }

    @Test
    fun bedroomFilterIsSentOnlyWhenABoxOtherThanAnyIsChosen() {
        val criteria = NearBySalesCriteria(locationId = "L1", state = "TX")
        criteria.maxNumberOfBedrooms = 3
        assertEquals("3", criteria.toMap()["bedrooms"])
        // 0 stands for the Any box: it clears the property to null and drops bedrooms from toMap,
        // while 3 is sent as the string "3".
        criteria.maxNumberOfBedrooms = 0
        assertFalse(criteria.toMap().containsKey("bedrooms"))
        assertEquals(null, criteria.maxNumberOfBedrooms)
    }
}
