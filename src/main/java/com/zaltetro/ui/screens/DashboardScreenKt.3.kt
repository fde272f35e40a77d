package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.ui.components.ShimmerForCreditFactors
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.Date

@Composable
fun CreditFactorsCard(
    modifier: Modifier,
    isLoading: Boolean,
    isVisible: Boolean = false,
    date: Date?,
    creditFactors: SnapshotStateList<CreditFactor>,
    creditScore: Int?,
    showCreditFactorsTooltip: (String) -> Unit,
    seeCreditFactorDetailsClicked: (String, String) -> Unit,
    navigateCreditReportScreen: (String) -> Unit,
    logToggleEvent: (String) -> Unit
) {

    // drawBehind comes before the padding, so the shape covers the whole column, padding included.
    // The 30dp bottom padding applies only when isVisible, the same flag passed to the shape.
    Column(
        modifier = modifier
            .drawBehind(
                getShapeWithAllArcS(
                    colorResource(R.color.zaltetro_lt_green_lighten_3),
                    20,
                    s = 1,
                    isVisible = isVisible
                )
            )
            .padding(start = 20.dp, end = 20.dp, bottom = if (isVisible) 30.dp else 0.dp)
            .heightIn(min = 200.dp)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Formatting reruns only when the date changes. A null date shows the "--/--/----"
        // placeholder.
        val creditDate = remember(date) {
            if (date != null) {
                Constants.ISO_MONTH_DATE_YEAR_LONG_FORMAT.format(date)
            } else {
                "--/--/----"
            }
        }

        // Null score gives an empty string, and a score outside 300..850 shows "--". For example,
        // 720 shows "720" and 900 shows "--".
        val creditScoreUpdatedDate = remember(creditScore) {
            if (creditScore != null) {
                if (creditScore in 300..850) {
                    "$creditScore"
                } else {
                    "--"
                }
            } else {
                ""
            }
        }
        // Keyed on the list size only, so the check reruns when factors are added or removed; a
        // value changing in place keeps the earlier result.
        val isValidFactorsAvailable = remember(creditFactors.size) {
            creditFactors.any { it.value != null }
        }
        // While loading, the shimmer replaces the whole body, title row included.
        if (isLoading) {
            ShimmerForCreditFactors(shimmerBrush = getShimmerBrush())
        } else {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                Text(
                    text = "Credit Score Factors",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = com.zaltetro.ui.theme.dmSerif400,
                    textAlign = TextAlign.Center
                )
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_tooltip),
                    contentDescription = "Tooltip",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable {
                            // The "\n" forces a line break at a fixed place in the tooltip text.
                            showCreditFactorsTooltip(
                                "This data is pulled quarterly and updated " +
                                        "straight from\nthe credit bureaus directly"
                            )
                        }
                )
            }

            Text(
                text = "CHANGES SINCE $creditDate",
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = com.zaltetro.ui.theme.latoRegular,
                letterSpacing = 1.1.sp,
                textAlign = TextAlign.Start
            )
            Text(
                text = "YOUR CREDIT SCORE: $creditScoreUpdatedDate",
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = com.zaltetro.ui.theme.latoRegular,
                letterSpacing = 1.1.sp,
                textAlign = TextAlign.Start
            )
            // Needs at least one factor with a non-null value; an empty list or all-null values
            // shows the failure box instead of the report link and card.
            if (isValidFactorsAvailable) {
                val fullCreditReportTitle = remember { "Full credit report" }
                // Modifier order matters here: the background sits inside the 15dp top gap and
                // outside the 5dp side padding, so the highlight hugs the text.
                Row(
                    Modifier.padding(top = 15.dp).background(colorResource(R.color.zaltetro_lt_highlighter_color))
                        .padding(horizontal = 5.dp).composed {
                            // Inside composed so the interaction source is remembered per use of
                            // this modifier; a null indication means the row shows no ripple.
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }
                            ) {
                                // The shown title doubles as the value passed to navigation, so
                                // changing the label changes what the callback receives.
                                navigateCreditReportScreen.invoke(fullCreditReportTitle)
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = fullCreditReportTitle,
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = com.zaltetro.ui.theme.latoBold,
                        textAlign = TextAlign.Center,
                    )
                    Image(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = "",
                        modifier = Modifier.padding(start = 5.dp),
                        colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                    )
                }
                ElevatedCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.elevatedCardColors(
                        containerColor = Color.White
                    ),
                    elevation = CardDefaults.elevatedCardElevation(
                        defaultElevation = 5.dp
                    )
                ) {
                    // Gets the full list, including factors whose value is null.
                    CreditFactorsCardSlot(
                        creditFactors = creditFactors,
                        logToggleEvent = logToggleEvent,
                        seeCreditFactorDetailsClicked = seeCreditFactorDetailsClicked
                    )
                }
            } else {
                ShowDataLoadFailureBox(
                    modifier = Modifier.padding(top = 10.dp),
                    errorMessage = "this is one factor we\ndidn’t account for..."
                )
            }
        }
    }
}
