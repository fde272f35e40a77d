package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor

/**
 * Renders the six credit-factor cards as an accordion. Clicks report the factor id to
 * onCreditFactorSelected, and onSeeDetails is passed on to the details section.
 */
class CreditFactorsCardContent(
    private val cards: SnapshotStateList<CreditFactor>,
    private val onCreditFactorSelected: (String) -> Unit,
    private val onSeeDetails: (String, Context) -> Unit,
) {

    /**
     * Declared on ColumnScope, so it must be called inside a Column. The cards stack in the order
     * written here, not the order of `cards`.
     */
    @Composable
    fun ColumnScope.Content() {
        val seeFullDetailsText = rememberSaveable { SEE_FULL_DETAILS_TEXT }
        // An empty string means no card is selected, so every card is white and every details
        // section is hidden. It is saveable, so the selection survives a configuration change.
        var selectedTab by rememberSaveable { mutableStateOf("") }

        val utilization = remember(cards) {
            // Null when no entry has this id, and the header and details then receive null. If ids
            // repeat, the first match wins.
            cards.firstOrNull { it.creditFactorID == "utilization" }
        }

        val availableCredit = remember(cards) {
            cards.firstOrNull { it.creditFactorID == "available-credit" }
        }

        val creditInquiries = remember(cards) {
            cards.firstOrNull { it.creditFactorID == "credit-inquiries" }
        }

        val negativeMarks = remember(cards) {
            cards.firstOrNull { it.creditFactorID == "negative-marks" }
        }

        val ageOfCredit = remember(cards) {
            cards.firstOrNull { it.creditFactorID == "age-of-credit" }
        }

        val paymentHistory = remember(cards) {
            cards.firstOrNull { it.creditFactorID == "payment-history" }
        }

        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                // Selection is set, never toggled. Tapping the open card keeps it open and still
                // fires the callback.
                selectedTab = "payment-history"
                onCreditFactorSelected("payment-history")
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "payment-history") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = paymentHistory, isSelected = selectedTab == "payment-history")
        }
        // Only one details section can be visible at a time, because all cards compare against the
        // single selectedTab.
        AnimatedVisibility(visible = selectedTab == "payment-history") {
            CreditFactorDetails(
                creditFactor = paymentHistory,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }

        // Only this card has rounded top corners; the others are rectangular.
        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                selectedTab = "utilization"
                onCreditFactorSelected("utilization")
            },
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "utilization") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = utilization, isSelected = selectedTab == "utilization")
        }
        AnimatedVisibility(visible = selectedTab == "utilization") {
            CreditFactorDetails(
                creditFactor = utilization,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                selectedTab = "age-of-credit"
                onCreditFactorSelected("age-of-credit")
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "age-of-credit") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = ageOfCredit, isSelected = selectedTab == "age-of-credit")
        }
        AnimatedVisibility(visible = selectedTab == "age-of-credit") {
            CreditFactorDetails(
                creditFactor = ageOfCredit,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                selectedTab = "negative-marks"
                onCreditFactorSelected("negative-marks")
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "negative-marks") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = negativeMarks, isSelected = selectedTab == "negative-marks")
        }
        AnimatedVisibility(visible = selectedTab == "negative-marks") {
            CreditFactorDetails(
                creditFactor = negativeMarks,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                selectedTab = "available-credit"
                onCreditFactorSelected("available-credit")
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "available-credit") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = availableCredit, isSelected = selectedTab == "available-credit")
        }
        AnimatedVisibility(visible = selectedTab == "available-credit") {
            CreditFactorDetails(
                creditFactor = availableCredit,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                selectedTab = "credit-inquiries"
                onCreditFactorSelected("credit-inquiries")
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "credit-inquiries") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = creditInquiries, isSelected = selectedTab == "credit-inquiries")
        }
        AnimatedVisibility(visible = selectedTab == "credit-inquiries") {
            CreditFactorDetails(
                creditFactor = creditInquiries,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }
    }

    companion object {
        private const val SEE_FULL_DETAILS_TEXT = "See Full Details"
    }
}
