package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.zaltetro.ui.components.shimmerBrush
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull

// Draws the personal information card: the legal name, aliases and date of birth.
@Composable
fun PersonalInformationCard(loading: Boolean, data: CreditReportPIIDto?) {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = Color.White,
        elevation = 5.dp
    ) {
        // Vertical padding sits on this column while each inner block adds its own horizontal
        // padding, so the title and rows line up at 20dp from the card edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(vertical = 20.dp)
        ) {
            Title(
                R.drawable.ic_profile_icon,
                "Personal Information",
            )
            // While loading, two shimmer rows replace the whole body and data is not read, so a
            // stale value never shows under the placeholder.
            if (loading) {
                repeat(2) {
                    ShimmerForCardRow(
                        brush = shimmerBrush,
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 15.dp)
                    )
                }
            } else {
                // Labels use the 12 font resource and values the 16 one; every value row falls
                // back to "-" so no section is left blank.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = "LEGAL NAME",
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        lineHeight = 1.1.em
                    )

                    // Both first and last name must be non-empty to print; if either is null or
                    // empty the row shows "-" rather than half a name.
                    Text(
                        modifier = Modifier
                            .padding(top = 2.dp),
                        text = if ((data?.firstName ?: "").isNotEmpty() &&
                            (data?.lastName ?: "").isNotEmpty()
                        ) {
                            "${data?.firstName ?: ""} ${data?.lastName ?: ""}"
                        } else "-",
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        lineHeight = 1.1.em
                    )


                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = "ALIASES",
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        lineHeight = 1.1.em
                    )

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .padding(vertical = 2.dp)
                    ) {
                        // A null or empty alias list gives a single "-" row; otherwise each alias
                        // gets its own row in list order.
                        if (!data?.names.isNullOrEmpty()) {
                            // An alias is built as first name plus a space when present, the
                            // middle name only when non-empty, then a space and the last name,
                            // e.g. "Ann", "Lee", "Roe" gives "Ann Lee Roe".
                            data?.names?.forEach { alias ->
                                Text(
                                    modifier = Modifier
                                        .padding(top = 2.dp),
                                    text = "${alias.firstName?.plus(" ") ?: ""}${if ((alias.middleName
                                            ?: "").isNotEmpty()
                                    ) alias.middleName
                                    else ""
                                    } ${alias.lastName ?: ""}",
                                    fontFamily = latoRegular,
                                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                                    textAlign = TextAlign.Start,
                                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                    lineHeight = 1.1.em
                                )
                            }
                        } else {
                            Text(
                                modifier = Modifier
                                    .padding(top = 2.dp),
                                text = "-",
                                fontFamily = latoRegular,
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                                textAlign = TextAlign.Start,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                lineHeight = 1.1.em
                            )
                        }
                    }

                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = "DATE OF BIRTH",
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        lineHeight = 1.1.em
                    )

                    // When toDateOrNull returns null the row shows "-"; otherwise the parsed date
                    // is printed again through ISO_MONTH_DATE_SHORT_FORMAT, so the display does
                    // not depend on how the raw date string was written.
                    Text(
                        modifier = Modifier
                            .padding(top = 2.dp),
                        text = (data?.dateOfBirth.toDateOrNull()?.let {
                            Constants.ISO_MONTH_DATE_SHORT_FORMAT.format(it)
                        }) ?: "-",
                        fontFamily = latoRegular,
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                        textAlign = TextAlign.Start,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        lineHeight = 1.1.em
                    )
                }
            }
        }
    }
}
