package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditreport.personalInformation.CreditReportPIIDto
import com.zaltetro.ui.components.ShimmerForCardRow
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull

// Card with the addresses of the credit report: shimmer placeholders while loading,
// the addresses with their report dates, or a notice when there are none.
@Composable
fun AddressCard(
    isLoading: Boolean,
    maskedData: CreditReportPIIDto?,
) {
    Card(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(
                R.drawable.ic_addresses,
                "Addresses"
            )
            // Loading wins over data, so placeholders show even when maskedData already holds
            // addresses.
            if (isLoading) {
                // Always two placeholder rows, whatever the number of addresses that arrive later.
                repeat(2) {
                    // Each row gets its own brush from getShimmerBrush().
                    val brushStyle = getShimmerBrush()
                    ShimmerForCardRow(
                        Modifier
                            .padding(horizontal = 20.dp, vertical = 15.dp),
                        brushStyle
                    )
                }
            } else {
                // A null maskedData, a null list and an empty list all fall through to the notice
                // below.
                if (!maskedData?.addresses.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The check above already guarantees a non-empty list, but the nullable
                        // property chain cannot be smart-cast, so it is unwrapped again here.
                        maskedData?.addresses?.let { addresses ->
                            addresses.forEach { address ->
                                val formattedDateString = address.dateReported.toDateOrNull()?.let {
                                    Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it)
                                }
                                Column(
                                    modifier = Modifier
                                        .padding(vertical = 5.dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // Null parts become empty strings but the separators stay, so
                                    // street "1 Main St", city null, state "NC", zip "28202"
                                    // renders as "1 Main St\n, NC 28202".
                                    val addressString = buildString {
                                        append(address.street.orEmpty())
                                        append('\n')
                                        append(address.city.orEmpty())
                                        append(", ")
                                        append(address.state.orEmpty())
                                        append(' ')
                                        append(address.zipCode.orEmpty())
                                    }
                                    Text(
                                        text = addressString,
                                        modifier = Modifier
                                            .padding(top = 5.dp),
                                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        fontFamily = latoRegular,
                                        textAlign = TextAlign.Start,
                                        lineHeight = 1.1.em
                                    )
                                    // The "Reported on" line appears only when dateReported parses
                                    // to a date; a null or unparseable value drops the line and
                                    // leaves the address itself shown.
                                    formattedDateString?.let {
                                        Text(
                                            text = "Reported on $it",
                                            modifier = Modifier
                                                .padding(
                                                    top = 5.dp,
                                                    bottom = 3.dp
                                                ),
                                            color = colorResource(R.color.zaltetro_lt_medium_gray),
                                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                            fontFamily = latoBold,
                                            textAlign = TextAlign.Start,
                                            lineHeight = 1.1.em
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // fillMaxWidth gives the text the full available width, so TextAlign.Center
                    // centres it in the card rather than in a text-sized box.
                    Text(
                        text = "You have no Addresses on your report.",
                        modifier = Modifier
                            .padding(vertical = 15.dp)
                            .fillMaxWidth(),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Center,
                        lineHeight = 1.1.em
                    )
                }
            }
        }
    }
}
