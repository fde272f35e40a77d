/*
 * Renders a Compose "Nearby sales" card for an account screen. While the loading flag is true it
 * shows a shimmer block. Otherwise it shows a customize button, a one-sentence summary and a list
 * of comparable sales with five labelled rows each. The summary takes its time frame and radius
 * from the response when present and from the supplied criteria otherwise. The list shows the
 * first two sales until the user expands it, through a remembered flag read and written by the two
 * private helpers; lists of two or fewer are forced open.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesDto
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.components.shimmerBrush
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.noRippleClickable
import com.zaltetro.util.removeTrailingZeroesAndConvertToString
import com.zaltetro.util.toDateOrNull

/**
 * Holds the inputs for one card; all are fixed for the instance's lifetime, except the loading
 * flag, whose value is read on each composition, so flipping it switches between placeholder and
 * content without a new instance.
 */
class NearBySalesSectionContent(
    // While true, a shimmer placeholder is shown instead of the sales list.
    private val state: MutableState<Boolean>,
    private val dto: NearBySalesDto?,
    private val customizeText: String,
    customizeClicked: (String) -> Unit,
    private val criteria: NearBySalesCriteria
) {

    /**
     * The constructor parameter is copied into a property because a plain parameter is not visible
     * inside member functions such as Content, whose button lambda needs it.
     */
    private val customizeClicked = customizeClicked

    /**
     * Declared as a ColumnScope extension, so callers must invoke it from inside a Column's
     * content lambda or a with(scope) block.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Header(title = "Nearby sales")

            // Reading state.value here subscribes this composition to it, so changing the flag
            // recomposes the card.
            if (state.value) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .height(250.dp)
                        .background(shimmerBrush, RoundedCornerShape(5.dp))
                )
            } else {
                // Remembered only inside this branch, so whenever loading turns true the flag
                // leaves composition and comes back as false (collapsed) on the next load.
                val expandedState = remember { mutableStateOf(false) }

                val comparableSales = dto?.comparableSales
                // A null dto or null list counts as zero sales. Forcing expanded for one or two
                // items makes the subList below end at the real size; with one sale and collapsed
                // state, subList(0, 2) would throw IndexOutOfBoundsException.
                if ((comparableSales?.size ?: 0) <= 2) {
                    setExpanded(expandedState, true)
                }

                // The callback receives the button's own label, so the handler can tell which text
                // was shown.
                SecondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    buttonText = customizeText,
                    onClick = {
                        customizeClicked(customizeText)
                    }
                )

                // Example: three sales, a response time frame of 6 and a radius of 1.0 yield
                // "Showing 3 homes sold in the last 6 months within 1 mile of your house", with "3
                // homes" in bold. A missing response criterion falls back to the matching field of
                // criteria, and the singular word is chosen only for exactly 1.
                val description = buildAnnotatedString {
                    append("Showing ")
                    withStyle(
                        SpanStyle(
                            fontFamily = latoBold
                        )
                    ) {
                        append(comparableSales?.size?.toString()?:"0")
                        append(if(comparableSales?.size == 1) " home" else " homes")
                    }
                    append(" " + "sold in the last " +
                            "${dto?.comparableSalesCriteria?.timeFrameInMonths?:criteria.timeInMonths}")
                    append(if((dto?.comparableSalesCriteria?.timeFrameInMonths?:criteria.timeInMonths) == 1) " month" else " months")
                    // toInt drops any fraction before both printing and the singular check, so a
                    // radius of 1.5 reads "within 1 mile".
                    append(" within " +
                            "${dto?.comparableSalesCriteria?.radiusInMiles?.toInt() ?: criteria.radiusInMiles}")
                    append( if (
                        (dto?.comparableSalesCriteria?.radiusInMiles?.toInt() ?: criteria.radiusInMiles) == 1) " mile" else " miles")
                    append(" of your house")
                }

                Text(
                    text = description,
                    modifier = Modifier.padding(top = 20.dp),
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                    fontFamily = latoRegular,
                    textAlign = TextAlign.Start
                )

                // With no sales the list and toggle are skipped, while the summary above still
                // reads "Showing 0 homes".
                if (!comparableSales.isNullOrEmpty()) {
                    Spacer(Modifier.height(10.dp))

                    // The end index is the full size when expanded and 2 otherwise; for five sales
                    // collapsed, only indices 0 and 1 are rendered. The preceding size check
                    // guarantees 2 is within bounds here.
                    val list = comparableSales.subList(
                        0,
                        if (isExpanded(expandedState)) comparableSales.size else 2
                    )

                    list.forEachIndexed { index, item ->
                        val address = item.address
                        // Either a missing address object or a missing street falls back to "N/A".
                        val addressText = address?.streetAddress ?: "N/A"

                        Row(
                            modifier = Modifier.padding(top = 0.dp),
                            horizontalArrangement =
                                Arrangement.spacedBy(5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            Text(
                                text = "Address:",
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                fontFamily = latoBold,
                                textAlign = TextAlign.Start
                            )

                            Text(
                                text = addressText,
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                fontFamily = latoRegular,
                                textAlign = TextAlign.Start
                            )
                        }

                        // One spacing arrangement is created per item and reused by this row and
                        // the three rows after it.
                        val distance = Arrangement.spacedBy(5.dp)
                        Row(
                            modifier = Modifier.padding(top = 5.dp),
                            horizontalArrangement = distance,
                            verticalAlignment = Alignment.CenterVertically
                        ){
                            Text(
                                text = "Distance:",
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                fontFamily = latoBold,
                                textAlign = TextAlign.Start
                            )

                            // Any present value is converted to Double, so a whole distance of 2
                            // prints as "2.0 miles".
                            val distanceText = when(val value = item.distanceInMiles) {
                                null -> "N/A"
                                else -> "${value.toDouble()} miles"
                            }

                            Text(
                                text = distanceText,
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                fontFamily = latoRegular,
                                textAlign = TextAlign.Start
                            )
                        }

                        Row(
                            modifier = Modifier.padding(top = 5.dp),
                            horizontalArrangement = distance,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Details:",
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                fontFamily = latoBold,
                                textAlign = TextAlign.Start
                            )

                            val details = item.details
                            // Missing bedroom or bathroom counts print as 0 rather than N/A, while
                            // missing square footage prints N/A; a details object that is null
                            // gives "N/A sqft / 0 bed / 0 bath".
                            val bedrooms: Int = details?.bedrooms ?: 0
                            val bathrooms: String = details?.bathrooms?.let {
                                it.toDouble().removeTrailingZeroesAndConvertToString()
                            } ?: "0"

                            val detailsText: String =
                                "${details?.heatedSquareFootage ?: "N/A"} sqft / $bedrooms bed / " +
                                        "$bathrooms bath"

                            Text(
                                text = detailsText,
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                fontFamily = latoRegular,
                                textAlign = TextAlign.Start
                            )
                        }

                        Row(
                            modifier = Modifier.padding(top = 5.dp),
                            horizontalArrangement = distance,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Price/sqft:",
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                fontFamily = latoBold,
                                textAlign = TextAlign.Start
                            )

                            // A price of 0.0 is sent to the formatter as null, and a formatter
                            // result of "-" is also turned into null, so both zero and
                            // unformattable prices display "N/A".
                            val pricePerSqFtText =
                                convertToUSDFormat(item.pricePerSqFt?.takeIf { it != 0.0 })?.takeIf { it != "-" }

                            Text(
                                text = pricePerSqFtText ?: "N/A",
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                fontFamily = latoRegular,
                                textAlign = TextAlign.Start
                            )
                        }

                        Row(
                            modifier = Modifier.padding(top = 5.dp),
                            horizontalArrangement = distance,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Sale info:",
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                fontFamily = latoBold,
                                textAlign = TextAlign.Start
                            )

                            // Same rule for the sale amount with an Int zero. The date suffix is
                            // built only when an amount exists, so a sale with a date but no
                            // amount still shows "N/A".
                            val saleAmountText = convertToUSDFormat(item.saleAmount?.takeIf { it != 0 })?.takeIf { it != "-" }
                            val saleDateText = saleAmountText?.let { amount ->
                                val saleDate = item.saleDate?.toDateOrNull()
                                // A missing or unparsable date leaves just the formatted amount,
                                // with no " on ..." suffix.
                                val formattedDate = saleDate?.let {
                                    " on ${Constants.ISO_MONTH_DATE_SHORT_FORMAT.format(it)}"
                                } ?: ""
                                "$amount$formattedDate"
                            } ?: "N/A"

                            Text(
                                text = saleDateText,
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                                fontFamily = latoRegular,
                                textAlign = TextAlign.Start
                            )
                        }

                        // Dividers go between items only; lastIndex refers to the sliced list, so
                        // a collapsed view ends without one after its second item.
                        if (index != list.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier
                                    .padding(horizontal = 0.dp, vertical = 15.dp)
                            )
                        }
                    }

                    // The toggle appears only when there are more sales than the collapsed view
                    // holds; with five sales it reads "See next 3 properties" until tapped, then
                    // "Show less".
                    if (comparableSales.size > 2) {
                        val showAllText = if (isExpanded(expandedState)) {
                            "Show less"
                        } else {
                            "See next ${comparableSales.size - 2} properties"
                        }

                        UnderlinedText(
                            modifier = Modifier
                                .padding(top = 10.dp)
                                .noRippleClickable {
                                    // Flipping the remembered flag recomposes the card, which
                                    // re-slices the list and swaps the toggle text.
                                    setExpanded(expandedState, !isExpanded(expandedState))
                                },
                            text = showAllText,
                            textColor = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                            fontFamily = latoBold
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the expansion flag, so the composition that calls it is recomposed when the flag
     * changes.
     */
    private fun isExpanded(expandedState: MutableState<Boolean>): Boolean {
        return expandedState.value
    }

    /**
     * Writes the flag; called both during composition, to force small lists open, and from the
     * toggle's click handler.
     */
    private fun setExpanded(expandedState: MutableState<Boolean>, expanded: Boolean) {
        expandedState.value = expanded
    }
}
