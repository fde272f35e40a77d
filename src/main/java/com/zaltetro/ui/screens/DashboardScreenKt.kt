package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import com.zaltetro.ui.components.HighlightedTextButton
import com.zaltetro.ui.components.ShimmerForCreditAlerts
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.ui.theme.Typography
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull
import java.util.Date

private val creditScoreCalculateDescLabel = "Your score uses VantageScore® – a popular credit score model developed by the major credit bureaus: Equifax, Experian and TransUnion.\n" +
        "\n" +
        "VantageScore® determines your score based on factors like payment history and credit usage. Review your score in Brightpath to see how you’re doing and what’s impacting your score.\n" +
        "\n" +
        "If you check your score in multiple places, don’t worry if it varies. Different credit score models use different calculations, but they should all give you a general understanding of your credit health."

private val howCreditScoreCalculatedLabel = "How your credit score is calculated"

@Composable
fun BulletedTextForCreditFactors(modifier: Modifier = Modifier, text: String, buttonText: String? = "") {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 3.dp),

        ) {
        Text(
            text = "\u2022",
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = LatoRegular,
            modifier = Modifier
                .padding(start  = 20.dp),
        )
        Text(
            text = text,
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = LatoRegular,
            modifier = Modifier
                .padding(start = 10.dp),
        )

        // The default empty text, null or whitespace hides the button.
        if (!buttonText.isNullOrBlank()) {
            HighlightedTextButton(
                modifier = Modifier
                    .padding(start = 5.dp),
                text = buttonText,
                onClick = {
                }
            )
        }
    }
}

@Composable
fun CreditAlert(
    modifier: Modifier = Modifier,
    isLoadingCreditMonitoringAlerts: Boolean,
    showBackground: Boolean = false,
    alerts: SnapshotStateList<CreditMonitoringAlertDto>,
    seeAllAlertsClicked: (String) -> Unit,
) {
    val backgroundColor = colorResource(id = R.color.zaltetro_lt_green_lighten_3)

    Column(
        modifier = Modifier
            .padding(bottom = if (showBackground) (20).dp else 0.dp)
            .drawBehind {
                // Tints the area behind the alert when the background is shown
                if (showBackground) {
                    // Only the top half is tinted: a column 200 px tall gets a 100 px band,
                    // multiplied over whatever is drawn underneath.
                    drawRect(
                        color = backgroundColor,
                        size = Size(size.width, size.height / 2),
                        blendMode = BlendMode.Multiply
                    )
                }
            }
    ) {
        // While loading, the shimmer is shown and the alert list is not read.
        if (isLoadingCreditMonitoringAlerts) {
            ShimmerForCreditAlerts(getShimmerBrush())
        } else {
            // An alert counts as active only while its acknowledgement date is null; with none
            // active, nothing but the outer column is composed.
            if (alerts.any { it.details.acknowledgementDate == null }) {
                // Computed once when this branch first composes and not keyed on alerts, so later
                // edits to the list do not change which alert is shown until the branch leaves
                // composition.
                val firstActiveAlert = remember {
                    alerts.firstOrNull { it.details.acknowledgementDate == null }
                }
                // Also remembered once; the date becomes an empty string when the first active
                // alert has no date or it does not parse, leaving the header as "CREDIT ALERT "
                // with a trailing space.
                val formattedDate = remember {
                    val date: Date? = firstActiveAlert?.date?.toDateOrNull()
                    if (date != null) {
                        Constants.ISO_MONTH_DATE_SHORT_FORMAT.format(date) ?: ""
                    } else ""
                }

                // The caller's modifier is applied here, so it affects only the card area and not
                // the tinted outer column or the shimmer.
                Column(
                    modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 30.dp)
                        .heightIn(min = 50.dp)
                ) {
                    ElevatedCard(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
                        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp),
                    ) {
                        val hasUnack = alerts.any { it.details.acknowledgementDate == null }
                        Text(
                            text = "CREDIT ALERT $formattedDate",
                            color = Color(if (hasUnack) 0xFFFF4E57 else 0xFF93BF24),
                            style = Typography.bodyMedium,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 15.dp, end = 20.dp),
                        )
                        Spacer(modifier = Modifier.height(1.dp))
                        // A missing headline leaves this line blank but keeps its padding.
                        Text(
                            text = firstActiveAlert?.details?.headline ?: "",
                            color = Color(0xFF3D4246),
                            style = Typography.titleSmall,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 5.dp, end = 20.dp),
                        )
                        Text(
                            text = "See all alerts",
                            color = Color(0xFF006DC3),
                            style = Typography.bodyMedium.copy(fontWeight = FontWeight.W500),
                            textDecoration = TextDecoration.Underline,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 15.dp)
                                .clickable {
                                    // Passes the uuid of the first unacknowledged alert; the click
                                    // does nothing if no such alert was captured.
                                    firstActiveAlert?.let { seeAllAlertsClicked(it.uuid) }
                                },
                        )
                    }
                }
            }
        }
    }
}
