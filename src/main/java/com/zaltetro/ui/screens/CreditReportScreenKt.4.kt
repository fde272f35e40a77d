package com.zaltetro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.zaltetro.repositories.dto.creditreport.personalInformation.Employer
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.ShimmerForCardRow
import com.zaltetro.ui.components.shimmerBrush
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull

object CreditReportScreenKt {

    /**
     * Shows the employers from the report's personal information inside a white card. It shows
     * shimmer rows while loading, or a message when no employers exist.
     */
    @Composable
    fun EmploymentCard(
        isLoading: Boolean,
        dto: CreditReportPIIDto?
    ) {
        Card(
            modifier = Modifier.padding(
                horizontal = 20.dp
            ),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = Color.White,
            elevation = 5.dp
        ) {
            Column(
                modifier = Modifier.padding(
                    vertical = 20.dp
                ),
                Arrangement.Top,
                Alignment.Start
            ) {
                Title(R.drawable.ic_employment, "Employment")
                // While loading, the dto is ignored even if it is non-null. Only the title and
                // placeholders are drawn.
                if (isLoading) {
                    // Two shimmer placeholder rows while the report loads
                    repeat(2) {
                        // The brush is read again for each of the two rows.
                        val brush = shimmerBrush
                        ShimmerForCardRow(
                            Modifier
                                .padding(
                                    horizontal = 20.dp,
                                    vertical = 15.dp
                                ),
                            brush
                        )
                    }
                }
                else {
                    val employmentList = dto?.employers
                    // A null dto, a null employers list and an empty list all show this message.
                    // The null check also smart-casts the list, so the else branch can iterate it
                    // directly.
                    if (employmentList.isNullOrEmpty())
                        Text(
                            text = "You have no Employment on your report",
                            modifier = Modifier
                                .padding(vertical = 15.dp)
                                .fillMaxWidth()
                            ,
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                            fontFamily = latoRegular,
                            lineHeight = 1.1.em,
                            textAlign = TextAlign.Center
                        )
                    else {
                        // This inner column adds the horizontal inset for the employer rows. The
                        // outer column only pads vertically, so the title keeps its own spacing.
                        Column(
                            modifier = Modifier.padding(
                                                horizontal = 20.dp
                                            ),
                            Arrangement.Top,
                            Alignment.Start
                        ) {
                            employmentList.forEach { employer: Employer ->
                                val reportedDate=
                                    employer.dateReported.toDateOrNull()?.let {
                                        Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it)
                                    }?:""
                                // Each employer sits in its own column with a little vertical
                                // spacing between entries.
                                Column(
                                    modifier = Modifier
                                        .padding(
                                            vertical = 5.dp
                                        )
                                    ,
                                    Arrangement.Top,
                                    Alignment.Start
                                ) {
                                    val employerNameText = employer.name?:""
                                    // The street and city each start on their own line, but only
                                    // when present. Missing parts add no blank line.
                                    val streetAddressLine = employer.address?.street?.let { itStreet ->
                                        "\n$itStreet"
                                    } ?: ""
                                    // The city always carries a trailing comma, even when the
                                    // state and zip are empty.
                                    val cityLine = employer.address?.city?.let { itCity ->
                                        "\n$itCity,"
                                    } ?: ""
                                    val state = employer.address?.state ?: ""
                                    val zipCode = employer.address?.zipCode ?: ""
                                    // Joins the parts into one multi-line block. Name "N", street
                                    // "S", city "C", state "ST", zip "Z" gives "N\nS\nC, ST Z".
                                    // With no address at all, the result is "N" followed by two
                                    // spaces.
                                    val employerName = "$employerNameText$streetAddressLine$cityLine $state $zipCode"
                                    Text(
                                        text = employerName,
                                        modifier = Modifier
                                            .padding(top = 5.dp)
                                        ,
                                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                                        fontFamily = latoRegular,
                                        lineHeight = 1.1.em,
                                        textAlign = TextAlign.Start
                                    )
                                    // Only employers with a parsed report date get the second,
                                    // gray line.
                                    if (reportedDate.isNotEmpty()) {
                                        val reportedOnDate =
                                            "Reported on $reportedDate"
                                        Text(
                                            text = reportedOnDate,
                                            modifier = Modifier
                                                .padding(top = 5.dp, bottom = 3.dp)
                                            ,
                                            color = colorResource(id = R.color.zaltetro_lt_medium_gray),
                                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                            fontFamily = latoBold,
                                            lineHeight = 1.1.em,
                                            textAlign = TextAlign.Start
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun ExploreDisputeCenterCard(disputeCenterClicked: (String) -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.zaltetro_lt_teal_darken_1))
                .padding(25.dp),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            Text(
                text = "See a mistake?",
                color = colorResource(id = R.color.zaltetro_lt_highlighter_color),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )
            val ft2 = "Dispute credit report errors to help fight fraud and keep your credit healthy. We\u2019ll show you it works. "
            Text(
                text = ft2,
                modifier = Modifier
                            .padding(top = 16.dp)
                ,
                color = colorResource(id = R.color.white),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start
            )
            PrimaryButton(
                modifier = Modifier
                                .padding(top = 25.dp, bottom = 10.dp)
                                .height(55.dp)
                                               .width(260.dp)
                ,
                contentDesc = "Explore Dispute Center",
                textColor = R.color.zaltetro_lt_deep_blue,
                backgroundColor = R.color.white,
            ) {
                // The callback always gets this fixed label, including the trailing period. Any
                // caller that matches on it must use the exact string.
                disputeCenterClicked("Dispute Center.")
            }
        }
    }
}
