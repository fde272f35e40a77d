/*
 * Draws a column of credit inquiries: a heading, a "Totals" label, then creditor and date rows for
 * each inquiry sorted by InquiryDateComparator. When there are no inquiries, it draws one row pair
 * of "--" placeholders instead. A dispute button comes last in both cases and sends its label to
 * the handler given at construction. Content extends ColumnScope, so it can only be called inside
 * a parent Column's content.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditfactoroverview.Inquiry
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.screens.accounts.AccountInformationRow
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull

/**
 * Content treats a null cards list the same as an empty one, and the dispute button is the only
 * caller of disputeHandler.
 */
internal class InquiriesByAccountContent (
    private val cards: List<Inquiry>?,
    private val disputeHandler : (String) -> Unit
) {
    /**
     * The button passes the constructor's disputeHandler here, so the value reaches that callback
     * unchanged.
     */
    fun onDisputeClicked(value: String, disputeHandler: (String) -> Unit) {
        disputeHandler.invoke(value)
    }

    @Composable
    fun ColumnScope.Content() {
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = "Inquiries on Your Report", fontFamily = dmSerif400, textAlign = TextAlign.Start, fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24), lineHeight = 1.1.em, color = colorResource(id = R.color.zaltetro_lt_deep_blue))
            // This is true only for a non-null list with at least one element; null and
            // emptyList() both take the else branch.
            if(cards.isNullOrEmpty().not()) {
                Text(text = "Totals", modifier = Modifier.padding(top = 30.dp), fontFamily = latoBold, fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14), color = colorResource(id = R.color.black), maxLines = 1)
                // sortedWith returns a new list, so cards keeps its order; each inquiry gets two
                // rows and a 15dp divider.
                cards?.sortedWith(InquiryDateComparator())?.forEach {
                    AccountInformationRow(title = "Creditor", value = it.creditorDisplayName ?: "--")
                    // A date that toDateOrNull cannot turn into a date shows "--" instead of a
                    // formatted date.
                    AccountInformationRow(title = "Inquiry Date", value = it.date.toDateOrNull()?.let { it1 -> Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it1) } ?: "--")
                    HorizontalDivider(modifier = Modifier.padding(vertical = 15.dp))
                    }
                }
            else {
                // Same layout as a single real entry, so the section keeps its shape with no data;
                // this divider has 10dp padding.
                Text(text = "Totals", modifier = Modifier.padding(top = 30.dp), fontFamily = latoBold, fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14), color = colorResource(id = R.color.black), maxLines = 1)
                AccountInformationRow(title = "Creditor", value = "--")
                AccountInformationRow(title = "Inquiry Date", value = "--")
                HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp))
            }
            // The same remembered string is both shown on the button and handed to the handler.
            val disputeText = remember { "Dispute an Error" }
            SecondaryButton(modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
                buttonText = disputeText, onClick = {
                    onDisputeClicked(disputeText, disputeHandler)
                })
            }
        }
    }
