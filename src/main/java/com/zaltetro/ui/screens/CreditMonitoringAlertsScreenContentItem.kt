/*
 * Renders the credit monitoring alerts card as an accordion: a fixed icon-and-title header, then
 * for each alert a tappable summary and a collapsible details section. The summary shows an
 * optional new-alert badge, the uppercased alert type, an expand arrow and the formatted received
 * date. Which entry is open is held as a list index in the caller-owned singleCardWidth state.
 * Tapping a summary writes its index there, and every entry reads it while composing to set its
 * arrow angle, decide whether it draws a divider and decide whether its details are shown. The
 * details are drawn by CreditMonitoringAlertItemContent, which gets this class's callbacks, label
 * and context along with the full alert list and the entry's index.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoMedium
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.noRippleClickable
import com.zaltetro.util.toDateOrNull
import java.util.Locale

/**
 * Content of the credit monitoring alerts card: a header followed by one expandable
 * entry per alert, of which only the selected one shows its details.
 */
internal class CreditMonitoringAlertsScreenContentItem(
    private val alertsDto: List<CreditMonitoringAlertDto>,
    private val singleCardWidth: MutableIntState,
    private val onAlertAction: (String) -> Unit,
    private val alertLabel: String,
    private val onNavigate: (String) -> Unit,
    private val titleStyle: Context
) {
    /**
     * Reads singleCardWidth.intValue while composing, so any write to that state, whether from a
     * tap here or from the caller, recomposes the list and moves the open entry.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The 20 dp padding surrounds the header and all entries together, not each entry.
        val columnModifier = Modifier
            .padding(20.dp)

        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val rowVerticalAlignment = Alignment.CenterVertically

            Row(
                verticalAlignment = rowVerticalAlignment
            ) {
                val painter = painterResource(id = R.drawable.ic_alerts)
                val contentDescription = "Alerts"
                val modifier = Modifier.size(18.dp)
                val tint = colorResource(id = R.color.black)
                Icon(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    tint = tint
                )

                Text(
                    text = "Credit Monitoring Alerts",
                    modifier = Modifier.padding(start = 10.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400
                )
            }

            // Gap between the header row and the first alert.
            Spacer(modifier = Modifier.height(5.dp))

            // An empty list leaves only the header. Entries are tracked by position, so both the
            // remembered arrow state and the selection belong to an index rather than to a
            // particular alert; if the list is reordered, the open state stays with whatever alert
            // lands at the selected index.
            alertsDto.forEachIndexed { alertIndex, alertItem ->
                // Track the rotation of the expand arrow
                val rotationState = rememberSaveable { mutableFloatStateOf(0f) }

                // Is this card selected?
                val isSelected = singleCardWidth.intValue == alertIndex
                // Overwritten on every composition, so the arrow always follows the current
                // selection rather than any restored value: the open entry's arrow is turned 180
                // degrees and every other entry's is at 0.
                rotationState.floatValue = if (isSelected) 180f else 0f

                // Each alert gets its own column so its summary, optional divider and animated
                // details stack together and the details open directly beneath the summary.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Begin Column: header and summary data
                    Column(
                        modifier = Modifier
                            .padding(top = 10.dp, bottom = 15.dp)
                            .noRippleClickable {
                                // The padding comes before the click modifier in the chain, so the
                                // 10 and 15 dp margins are outside the tap area. Tapping only ever
                                // selects: tapping the open entry writes the same index and leaves
                                // it open, so this handler collapses an entry only by opening
                                // another.
                                singleCardWidth.intValue = alertIndex
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The badge is drawn only for alerts flagged as new, and it adds
                            // height above the type row.
                            if (alertItem.isNew) {
                                Text(
                                    text = "NEW ALERT",
                                    modifier = Modifier
                                        .padding(top = 8.dp)
                                        .wrapContentHeight()
                                        .background(
                                            color = colorResource(id = R.color.zaltetro_lt_salmon),
                                            shape = RoundedCornerShape(15.dp)
                                        )
                                        .padding(horizontal = 20.dp, vertical = 5.dp),
                                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                    fontFamily = latoBold,
                                    letterSpacing = 1.2.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }

                            // Begin row: summary info
                            Row(
                                modifier = Modifier
                                    .padding(top = 10.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Locale.ROOT keeps the uppercasing independent of the device
                                // language, so the same alert type produces the same caption
                                // everywhere.
                                val summaryTitle = alertItem.alertType.uppercase(Locale.ROOT)

                                Text(
                                    text = summaryTitle,
                                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                    fontFamily = latoMedium,
                                    letterSpacing = 1.2.sp
                                )

                                // Both the caption and the arrow sit in a full-width SpaceBetween
                                // row, which pushes the arrow to the far edge whatever the caption
                                // length.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_expand_arrow),
                                    contentDescription = "",
                                    modifier = Modifier.rotate(rotationState.floatValue),
                                )
                            }
                            // End row: summary info

                            val receivedOn = remember(alertItem.date) {
                                // This is recomputed whenever the date shown at this list position
                                // changes. When toDateOrNull
                                // gives null, orEmpty turns the result into an empty string.
                                alertItem.date.toDateOrNull()?.let(Constants.ISO_MONTH_DATE_YEAR_LONG_FORMAT::format).orEmpty()
                            }

                            // When toDateOrNull cannot produce a date, receivedOn is empty and the
                            // whole "Received on" line is left out rather than showing a label
                            // with no date.
                            if (receivedOn.isNotBlank()) {
                                Text(
                                    text = "Received on $receivedOn",
                                    modifier = Modifier.padding(top = 10.dp),
                                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                    fontFamily = latoRegular,
                                )
                            }
                        }
                    }
                    // End Column: header and summary data

                    // Is this the last card in the list?
                    val isLastCard = alertIndex == alertsDto.lastIndex
                    // For example, with three alerts and index 1 open, entry 0 gets a divider,
                    // entry 1 has none because its details follow, and entry 2 has none because it
                    // is last. If the stored index matches no entry, every entry except the last
                    // draws a divider and no details are open.
                    if (!isLastCard && singleCardWidth.intValue != alertIndex) {
                        HorizontalDivider(
                            modifier = Modifier.padding(top = 5.dp),
                        )
                    }

                    // Begin AnimatedVisibility
                    AnimatedVisibility(
                        visible = singleCardWidth.intValue == alertIndex,
                        enter = expandVertically(),
                        exit = shrinkVertically()
                    ) {
                        // Acknowledging goes to onAlertAction and dispute navigation goes to
                        // onNavigate, while alertLabel and titleStyle are passed on as the dispute
                        // label and context. invoke(this) hands over the receiver of the
                        // AnimatedVisibility content lambda, so the details animate in and out
                        // with the expand and shrink transitions above.
                        CreditMonitoringAlertItemContent(
                            dto = alertItem,
                            onAcknowledged = onAlertAction,
                            index = alertIndex,
                            alerts = alertsDto,
                            disputeAlert = alertLabel,
                            onDisputeClick = onNavigate,
                            context = titleStyle
                        ).invoke(this)
                    }
                    // End AnimatedVisibility
                }
            }
        }
    }
}
