/*
 * Renders the credit monitoring alert card body as a fixed top-to-bottom Compose layout. A caller
 * builds CreditAlertCardContent with the alert DTO, a text suffix, a click callback and a
 * SnapshotStateList of indices, then invokes the instance with a ColumnScope. The header count is
 * read from visibleIndices during composition, so changes to that list recompose the card. The
 * alert line joins the DTO's alertType with singleCardWidth, and tapping the "See All" block
 * passes the button label back through seeAllAlertsClicked.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Content of the credit monitoring alert card: a header with the alert count,
 * the latest alert line and a "See All" link.
 */
internal class CreditAlertCardContent(
    private val cards: CreditMonitoringAlertDto?,
    private val singleCardWidth: String,
    private val seeAllAlertsClicked: (String) -> Unit,
    private val visibleIndices: SnapshotStateList<Int>,
) {

    /**
     * Draws the whole card inside one outer Column with 16 dp padding, so the order of the calls
     * below is the visual order on the card.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Remembered so one label string is kept across recompositions; it is both displayed and
        // passed to the click callback, which keeps the two in step.
        val seeAllButtonText = remember { "See All" }
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pins the title to the start and the alert count to the end of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Credit Monitoring Alerts",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center,
                )
                // Shows how many entries visibleIndices currently holds, not a count taken from
                // the DTO; for example, three indices in the list display "3".
                Text(
                    visibleIndices.size.toString(),
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Center,
                )
            }
            // Modifier order matters here: the first padding adds 5 dp of space outside the salmon
            // pill, while the padding after background sits inside it and sets the pill's inner
            // margins.
            Text(
                text = "NEW ALERT",
                modifier = Modifier
                    .padding(top = 5.dp)
                    .wrapContentHeight()
                    .background(
                        colorResource(R.color.zaltetro_lt_salmon),
                        RoundedCornerShape(15.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 2.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoBold,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Center
            )
            // Separates the badge from the alert line. For an alertType of "late payment", that
            // line starts "LATE PAYMENT - RECEIVED " and then appends singleCardWidth unchanged.
            HorizontalDivider(
                modifier = Modifier.padding(top = 15.dp),
                color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
            )
            // When cards or its alertType is null, the type part is left empty before
            // " - RECEIVED ".
            Text(
                text = cards?.alertType?.uppercase().orEmpty() + " - RECEIVED " + singleCardWidth,
                modifier = Modifier
                    .padding(top = 15.dp)
                    .wrapContentHeight(),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Start
            )
            HorizontalDivider(
                modifier = Modifier.padding(top = 15.dp),
                color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
            )
            // Keyed on the callback so a new lambda is created only when a different
            // seeAllAlertsClicked is supplied; the callback always receives the "See All" label.
            val seeAllClick = remember(seeAllAlertsClicked) { { seeAllAlertsClicked(seeAllButtonText) } }
            // IntrinsicSize.Max makes this column only as wide as its widest child, the
            // label-and-arrow row, so the black divider below matches the row width and acts as an
            // underline. The clickable area covers the row and the divider together.
            Column(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .width(IntrinsicSize.Max)
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = seeAllClick),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(horizontal = 5.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = seeAllButtonText,
                        modifier = Modifier.padding(end = 10.dp),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = latoBold,
                        textAlign = TextAlign.Center
                    )
                    // The auto-mirrored arrow flips direction in right-to-left layouts, and the
                    // tint recolors it to the same deep blue as the label text.
                    Image(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = "See all alerts",
                        colorFilter = ColorFilter.tint(
                            colorResource(R.color.zaltetro_lt_deep_blue)
                        )
                    )
                }
                // No width is set, so the divider fills the intrinsic width chosen by the
                // enclosing column rather than the full card.
                HorizontalDivider(
                    color = Color.Black
                )
            }
        }
    }
}
