/*
 * Builds the dashboard's composable sections: the credit score header with its count-up, the
 * history graph, the credit factor card and its breakdown tooltip, the credit alert card, and the
 * data failure box, along with the screen scaffold and its app bar menu. DashboardScreen gathers
 * state from the view models and passes it through DashboardScreenContent into a LazyColumn. The
 * sections here show a shimmer while their loading flag is set and a fallback when data is missing
 * or out of range. A score counts as valid only inside 300..850, and the first weekly history
 * entry is taken as the current score throughout. User actions leave as callbacks carrying a title
 * or key string, and menuOptionSelected turns a chosen menu label into navigation, an activity,
 * logout or a bottom sheet.
 */
package com.zaltetro.ui.screens

import com.zaltetro.ui.bottomsheet.GetNewLoanOptionBottomSheet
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.ui.components.JaggedDonutChart
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.sp
import com.zaltetro.ui.components.ShimmerForCreditFactors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import com.zaltetro.ui.components.ShimmerCreditHistoryGraph
import com.zaltetro.ui.theme.latoBold as LatoBold
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.dimensionResource
import com.zaltetro.ui.components.AnimatedCounter
import com.zaltetro.ui.components.AnimatedLivingLine
import com.zaltetro.ui.components.CreditScore
import com.zaltetro.ui.components.DottedBackground
import com.zaltetro.ui.components.ShimmerCreditScore
import com.zaltetro.ui.components.getRandomFloatValues
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.ui.theme.rockSaltRegular as RockSaltRegular
import com.zaltetro.util.visible
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException
import android.content.Context
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.zaltetro.models.AppUpdate
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.LocalConfiguration
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto
import com.zaltetro.util.toDate
import java.time.LocalDate
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.OutlinedCard
import com.zaltetro.activities.SpringInboxActivity
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.components.RecommendationCard
import com.zaltetro.util.openAppInPlayStore

/**
 * Body text of the credit score explanation, kept as one string with blank lines between its
 * paragraphs.
 */
private val creditScoreCalculateDescLabel = "Your score uses VantageScore® – a popular credit score model developed by the major credit bureaus: Equifax, Experian and TransUnion.\n" +
        "\n" +
        "VantageScore® determines your score based on factors like payment history and credit usage. Review your score in Brightpath to see how you’re doing and what’s impacting your score.\n" +
        "\n" +
        "If you check your score in multiple places, don’t worry if it varies. Different credit score models use different calculations, but they should all give you a general understanding of your credit health."

/**
 * Title that tooltipIconContent hands to its click callback.
 */
private val howCreditScoreCalculatedLabel = "How your credit score is calculated"

/**
 * Draws one bullet line: a bullet glyph and the text, both deep blue at the 16 sp dimension,
 * indented 20 dp and then 10 dp, with an optional highlighted button after them.
 */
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

        // A null, empty or whitespace-only buttonText shows no button, so the default "" gives a
        // plain bullet line.
        if (!buttonText.isNullOrBlank()) {
            HighlightedTextButton(
                modifier = Modifier
                    .padding(start = 5.dp),
                buttonText = buttonText,
                onClick = {
                }
            )
        }
    }
}

/**
 * Card for the first unacknowledged credit monitoring alert. A shimmer stands in while loading.
 * Once loaded, nothing is drawn unless at least one alert has a null acknowledgementDate, and "See
 * all alerts" reports that alert's detailsUid.
 */
@Composable
fun CreditAlert(
    modifier: Modifier = Modifier,
    isLoadingCreditMonitoringAlerts: Boolean,
    showBackground: Boolean = false,
    alerts: SnapshotStateList<CreditMonitoringAlertDto>,
    seeAllAlertsClicked: (String) -> Unit,
) {
    // Read here because colorResource must be called during composition, while drawBehind runs in
    // the draw phase.
    val backgroundColor = colorResource(id = R.color.zaltetro_lt_green_lighten_3)

    // The tint and the extra 20 dp of bottom padding both apply only when showBackground is true,
    // and the tint covers only the top half of the column's height.
    Column(
        modifier = Modifier
            .padding(bottom = if (showBackground) (20).dp else 0.dp)
            .drawBehind {
                // Tints the area behind the alert when the background is shown
                if (showBackground) {
                    // Multiply blending darkens whatever lies underneath by the tint color instead
                    // of painting over it.
                    drawRect(
                        color = backgroundColor,
                        size = Size(size.width, size.height / 2),
                        blendMode = BlendMode.Multiply
                    )
                }
            }
    ) {
        if (isLoadingCreditMonitoringAlerts) {
            ShimmerForCreditAlerts(getShimmerBrush())
        } else {
            // An alert counts as active while its acknowledgementDate is null. When every alert is
            // acknowledged, or the list is empty, the whole card is left out.
            if (alerts.any { it.details.acknowledgementDate == null }) {
                // remember has no key, so the alert picked here stays the same while this branch
                // stays in composition, even if the list changes. It is picked again only when the
                // branch is entered anew.
                val firstActiveAlert = remember {
                    alerts.firstOrNull { it.details.acknowledgementDate == null }
                }
                // Gives the alert's date as short month-day text. A missing alert, a missing date,
                // or a date toDateOrNull cannot parse all give "", so the title then reads "CREDIT
                // ALERT " with nothing after it.
                val formattedDate = remember {
                    val date: Date? = firstActiveAlert?.date?.toDateOrNull()
                    if (date != null) {
                        Constants.ISO_MONTH_DATE_SHORT_FORMAT.format(date) ?: ""
                    } else ""
                }

                // The caller's modifier goes on this inner column, not on the outer one that
                // carries the tint.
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
                        // Red when some alert is unacknowledged, green otherwise.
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
                        // Shows the chosen alert's alertType, or a blank line when no alert was
                        // found.
                        Text(
                            text = firstActiveAlert?.alertType ?: "",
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
                                    // Does nothing when no active alert was picked. Otherwise it
                                    // passes that alert's detailsUid, not a screen title.
                                    firstActiveAlert?.let { seeAllAlertsClicked(it.details.detailsUid) }
                                },
                        )
                    }
                }
            }
        }
    }
}

// Credit factor breakdown tooltip: a close button, a title, a description and a donut chart
// colored by each credit factor's band (light gray when a factor is missing).
@Composable
fun CreditFactorBreakDownToolTip(
    creditFactorsList: SnapshotStateList<CreditFactor>,
    onDismissClick: () -> Unit
) {

    // Fallback color for any factor id that is missing from the list.
    val lightGrayColor = colorResource(R.color.zaltetro_lt_light_gray)

    // colors
    val colors = listOf(
        creditFactorsList.find { it.creditFactorID == "payment-history" }?.bandColor ?: lightGrayColor,
        creditFactorsList.find { it.creditFactorID == "age-of-credit" }?.bandColor ?: lightGrayColor,
        creditFactorsList.find { it.creditFactorID == "utilization" }?.bandColor ?: lightGrayColor,
        creditFactorsList.find { it.creditFactorID == "negative-marks" }?.bandColor ?: lightGrayColor,
        creditFactorsList.find { it.creditFactorID == "credit-inquiries" }?.bandColor ?: lightGrayColor,
        creditFactorsList.find { it.creditFactorID == "available-credit" }?.bandColor ?: lightGrayColor
    )

    // Stacks the parts top to bottom: the close icon aligned to the top end, then the title, the
    // description and the chart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // A tap only calls onDismissClick; hiding the tooltip is left to the caller.
            Image(
                imageVector = Icons.Default.Close,
                contentDescription = "",
                modifier = Modifier
                    .size(25.dp)
                    .clickable {
                        onDismissClick()
                    },
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }

        androidx.compose.material3.Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = "Credit Factor Breakdown",
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start,
            lineHeight = 1.1.em
        )

        androidx.compose.material3.Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            text = "There are six primary factors commonly used in calculating your credit score. " +
                    "Though some factors are weighted more heavily than others, " +
                    "they all work together to determine your score.",
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Start
        )

        // The chart gets the six colors in the fixed factor order built above. find takes the
        // first entry with a matching id, so any later duplicates are ignored.
        JaggedDonutChart(
            modifier = Modifier
                .padding(top = 20.dp),
            listOfColors = colors
        )
    }
}

/**
 * Credit factors section. A shimmer shows while loading. Otherwise it shows a heading with a
 * tooltip icon, the date and score lines, and then either the factor accordion with a link to the
 * full report, or a failure box when no factor has a value.
 */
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

    // Resolved during composition and passed into the draw lambda as the color's packed bits.
    val factorsBackground = colorResource(R.color.zaltetro_lt_green_lighten_3)
    // drawBehind comes before the paddings, so the tint also covers the padded area. The 30 dp
    // bottom padding and the tint both depend on isVisible.
    Column(
        modifier = modifier
            .drawBehind {
                // Color.value is the packed ULong. Converting it with toLong here and back with
                // toULong in the helper restores the same bits, so the drawn color equals
                // factorsBackground.
                creditFactorsDrawBehind(isVisible, factorsBackground.value.toLong(), this)
            }
            .padding(start = 20.dp, end = 20.dp, bottom = if (isVisible) 30.dp else 0.dp)
            .heightIn(min = 200.dp)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Recomputed only when date changes. A null date shows the placeholder "--/--/----".
        val creditDate = remember(date) {
            if (date != null) {
                Constants.ISO_MONTH_DATE_YEAR_LONG_FORMAT.format(date)
            } else {
                "--/--/----"
            }
        }

        // Holds the score text: 720 gives "720", 250 or 900 give "--", and a null score gives "",
        // which leaves "YOUR CREDIT SCORE: " with nothing after it.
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
        // Keyed on the list's size, so the check is redone when entries are added or removed. It
        // is true once any factor has a non-null value.
        val isValidFactorsAvailable = remember(creditFactors.size) {
            creditFactors.any { it.value != null }
        }
        if (isLoading) {
            ShimmerForCreditFactors(brush = getShimmerBrush())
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
                // A tap passes fixed text about quarterly updates from the credit bureaus to
                // showCreditFactorsTooltip.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_tooltip),
                    contentDescription = "Tooltip",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable {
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
            if (isValidFactorsAvailable) {
                // The same string serves as the link's label and as the title handed to
                // navigateCreditReportScreen.
                val fullCreditReportTitle = remember { "Full credit report" }
                // Order matters here: the highlight is painted under the 5 dp horizontal padding,
                // and the click area covers the padded row.
                Row(
                    Modifier.padding(top = 15.dp).background(colorResource(R.color.zaltetro_lt_highlighter_color))
                        .padding(horizontal = 5.dp).composed {
                            // indication = null removes the ripple. composed lets remember create
                            // an interaction source for each element the modifier is applied to.
                            clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() }
                            ) {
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
                    // The white elevated card hosts the expandable factor list, and the callbacks
                    // pass straight through to it.
                    CreditFactorsCardSlot(
                        creditFactors = creditFactors,
                        logToggleEvent = logToggleEvent,
                        seeCreditFactorDetailsClicked = seeCreditFactorDetailsClicked
                    )
                }
            } else {
                // Shown when the list is empty or every factor's value is null.
                ShowDataLoadFailureBox(
                    modifier = Modifier.padding(top = 10.dp),
                    text = "this is one factor we\ndidn’t account for..."
                )
            }
        }
    }
}

/**
 * The credit factors card's accordion (CreditFactorsCardContent): a tap opens the factor's details
 * in place and logs the toggle (the factor's id), and "See Full Details" opens the factor's summary
 * (its id as the key, the button text as the click content).
 */
@Composable
fun CreditFactorsCardSlot(
    creditFactors: SnapshotStateList<CreditFactor>,
    logToggleEvent: (String) -> Unit,
    seeCreditFactorDetailsClicked: (String, String) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // A new CreditFactorsCardContent is built on every recomposition of this slot, and its
        // Content is called with that instance as the receiver.
        with(CreditFactorsCardContent(creditFactors, logToggleEvent, seeCreditFactorDetailsClicked)) { Content() }
    }
}

/**
 * Credit history section: a title row above a weekly and monthly graph. Tapping the title only
 * reports the title string; whether the graph is expanded comes from the caller through
 * isExpanded.
 */
@Composable
fun CreditHistoryGraph(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    dto: CreditScoreHistoryDto?,
    isExpanded: Boolean,
    showTitle: Boolean = true,
    historyGraphClicked: (String) -> Unit
) {
    Column(modifier) {
        if (isLoading) {
            // While loading, an expanded section shows the graph shimmer, and a collapsed one
            // shows a half-width, 30 dp rounded shimmer bar in place of the title.
            if (isExpanded) {
                ShimmerCreditHistoryGraph(getShimmerBrush())
            } else {
                Spacer(
                    modifier = Modifier
                        .padding(top = 30.dp, start = 0.dp)
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(fraction = 0.5f)
                        .clip(RoundedCornerShape(15.dp))
                        .height(30.dp)
                        .background(getShimmerBrush())
                )
            }
        } else {
            // The first weekly entry is taken as the current score. A missing dto, an empty list
            // or a null score all become 0, which fails the range check, so nothing is drawn.
            val creditScore = dto?.weekly?.firstOrNull()?.score ?: 0
            if (creditScore in 300..850 && dto != null) {
                // asReversed gives a reversed view, which is then copied into a new list. The
                // graph therefore receives the entries in the opposite order from the dto, with
                // the current score last.
                val weeklyScoreHistory = dto.weekly.asReversed().toMutableList()
                val monthlyScoreHistory = dto.monthly.asReversed().toMutableList()
                // Used both as the title text and as the value passed to historyGraphClicked.
                val key = remember { "Your credit history" }

                // With showTitle false only the graph area is composed, and it still appears only
                // while isExpanded is true.
                if (showTitle) {
                    Row(
                        Modifier
                            .padding(horizontal = 20.dp)
                            .background(colorResource(R.color.zaltetro_lt_highlighter_color))
                            .padding(5.dp)
                            // Clickable without ripple indication
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    historyGraphClicked(key)
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        content = {
                            Text(
                                text = key,
                                color = colorResource(R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                                fontFamily = LatoBold,
                                textAlign = TextAlign.Center
                            )
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 10.dp)
                                    .rotate(if (isExpanded) 180f else 0f),
                                colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                            )
                        },
                    )
                }
                // Expands and shrinks vertically with the default tween timing whenever isExpanded
                // flips.
                AnimatedVisibility(
                    visible = isExpanded,
                    enter = expandVertically(animationSpec = tween()),
                    exit = shrinkVertically(animationSpec = tween())
                ) {
                    CreditHistoryGraphTabs(weeklyScoreHistory, monthlyScoreHistory)
                }
            }
        }
    }
}

/**
 * Hands a fixed title to the tooltip callback without reading any state.
 */
fun creditFactorsTooltipAction(showTooltip: (credit: String) -> Unit) {
    showTooltip.invoke("Credit Factors Tooltip")
}

/**
 * The tooltip icon at the end of the credit score change text; a tap hands on the title of the
 * credit score tooltip.
 */
@Composable
fun tooltipIconContent(tooltipClicked: (String) -> Unit) {
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.ic_tooltip),
        contentDescription = "Tooltip",
        modifier = Modifier
            .size(20.dp)
            .clickable { tooltipClicked(howCreditScoreCalculatedLabel) }
    )
}

/**
 * Multiply-tints the whole draw area with the packed color when the flag is set; when the flag is
 * false nothing is drawn.
 */
private fun creditFactorsDrawBehind(
    lastCreditFactorUpdated: Boolean,
    creditFactorsColor: Long,
    drawScope: DrawScope
) = with(drawScope) {
    if (lastCreditFactorUpdated) {
        // Color(ULong) rebuilds the color from the bits that CreditFactorsCard packed into a Long.
        drawRect(
            color = Color(creditFactorsColor.toULong()),
            size = Size(size.width, size.height),
            blendMode = BlendMode.Multiply,
        )
    }
}

/**
 * Placeholder for a missing or out-of-range score: "---" in the score font, plus the score bar
 * with a NaN score. Both are shifted up to sit where the live score would be.
 */
@Composable
fun CreditScoreErrorState() {
    // 150 random gap values between 23.5 and 40.5, kept for the life of this composition so the
    // bar's pattern does not change on recomposition.
    val randomValue =
        remember {
            getRandomFloatValues(23.5f, 40.5f, 150)
        }
    val color = colorResource(R.color.zaltetro_lt_deep_blue)
    Text(
        text = "---",
        modifier =
            Modifier
                .wrapContentSize()
                .offset(0.dp, (-35).dp),
        color = color,
        fontSize = fontDimensionResource(R.dimen.figma_common_font_80),
        fontFamily = DmSerif400,
    )
    CreditScore(
        modifier =
            Modifier
                .height(130.dp)
                .offset(0.dp, (-50).dp),
        score = Float.NaN,
        lineGapList = randomValue,
        isAnimation = true,
    )
}

/**
 * Score header. A shimmer shows while loading. For a valid score it counts up to the score and
 * draws the dotted strip and the bar; once the count ends, a handwritten band label and an arrow
 * fade in on the right. An invalid or missing score shows the error state and reports the
 * animation's end after one second.
 */
@Composable
fun CreditScoreSection(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    creditScoreHistory: CreditScoreHistoryDto?,
    date: Date?,
    creditScoreCalculation: (String) -> Unit,
    shouldAnimate: Boolean,
    isLoginPopupVisible: Boolean,
    animationEndedListener: () -> Unit,
) {
    // Min intrinsic height makes the box as tall as the score column, so the overlay column's
    // fillMaxHeight matches that height.
    val boxAlignment = Alignment.TopStart
    Box(
        modifier =
            modifier
                .height(IntrinsicSize.Min),
        contentAlignment = boxAlignment,
    ) {
        // Becomes true when the counter reaches its target. It is saveable, so the overlay stays
        // shown after recreation.
        var isCreditScoreVisible by rememberSaveable { mutableStateOf(false) }
        var animateScore by rememberSaveable { mutableStateOf(shouldAnimate) }
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            if (isLoading) {
                // Written during composition so the label and arrow are hidden whenever the
                // shimmer is up.
                isCreditScoreVisible = false
                ShimmerCreditScore(getShimmerBrush())
            } else {
                // remember has no key, so the score is read once when this branch first composes.
                // Later history updates do not change it while the branch stays in composition.
                val currentScore =
                    remember {
                        creditScoreHistory?.weekly?.firstOrNull()?.score
                    }
                val yourCreditScoreLabel = remember { "YOUR CREDIT SCORE" }

                Text(
                    text = yourCreditScoreLabel,
                    modifier = Modifier.padding(top = 15.dp),
                    color = colorResource(R.color.zaltetro_lt_gray_darken_2),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = LatoRegular,
                    letterSpacing = 1.1.sp,
                    textAlign = TextAlign.Center,
                )
                // A null score counts as 0 and fails the 300..850 check, as do values such as 250
                // or 900.
                if ((currentScore ?: 0) in 300..850) {
                    val currentCreditScore = remember { currentScore ?: 0 }
                    // Target of the count-up. It is saveable, so it is kept across configuration
                    // changes.
                    val endValue by
                        rememberSaveable { mutableFloatStateOf(currentCreditScore.toFloat()) }
                    // The animation starts from the bottom of the scale only when animating
                    var startScoreValue by
                        rememberSaveable {
                            // With shouldAnimate set, a score of 720 counts from 300 to 720.
                            // Without it, the counter starts at 720 and does not count.
                            mutableFloatStateOf(if (shouldAnimate) 300f else currentCreditScore.toFloat())
                        }
                    // Computed once and saved; a null date gives an empty string.
                    val scoreCalculatedDate = rememberSaveable { formatCreditScoreSectionDate(date) }
                    // Created from startScoreValue, which is set to the target once the target is
                    // reached or the count is interrupted. A recreated section therefore starts at
                    // the final score instead of counting again.
                    val animatedScore = remember { Animatable(startScoreValue) }
                    // Saved so the bar's gap pattern survives configuration changes.
                    val randomValues = rememberSaveable { createCreditScoreSectionRandomValues() }
                    // Latest weekly score minus the one before it, kept for as long as the saved
                    // state lives.
                    val creditScoreDifference =
                        rememberSaveable {
                            weeklyScoreDifference(creditScoreHistory)
                        }
                    var showDownArrowAnimation by rememberSaveable { mutableStateOf(false) }
                    // With fewer than two weekly entries there is nothing to compare, so the line
                    // reads as a last-update date; otherwise it reads as no change since the date.
                    // CreditScoreChangeText also receives the difference.
                    val texCs =
                        if ((creditScoreHistory?.weekly?.size ?: 0) < 2) {
                            "LAST UPDATED ON "
                        } else {
                            "NO CHANGE SINCE "
                        }
                    // The counter shows the animatable's current value truncated to an Int, so
                    // 719.6 displays as 719.
                    AnimatedCounter(animatedScore.value.toInt()) { scoreText ->
                        Text(
                            text = scoreText.toString(),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_80),
                            fontFamily = DmSerif400,
                        )
                    }
                    // A white 80 dp strip holding the dotted pattern, pulled up by the clip height
                    // dimension so it sits under the score digits.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .height(80.dp)
                                .offset(
                                    0.dp,
                                    -dimensionResource(R.dimen.credit_score_clip_height),
                                ).background(Color.White),
                    ) {
                        DottedBackground()
                    }
                    // The difference and the date both come from saved values, so they do not
                    // follow later history updates while the saved state lives.
                    CreditScoreChangeText(
                        changePercentage = creditScoreDifference,
                        changeText = texCs,
                        formattedLastUpdatedDate = scoreCalculatedDate,
                        updateOffsetValue = {
                            showDownArrowAnimation = false
                        },
                        tooltipClicked = creditScoreCalculation,
                    )
                    // The effect stays composed while the value differs from the target. It is
                    // keyed on the same Animatable, so recompositions during the count do not
                    // restart it.
                    if (animatedScore.value != endValue) {
                        LaunchedEffect(animatedScore) {
                            try {
                                // A linear 2000 ms count: going from 300 to 720 moves about 0.21
                                // points per millisecond.
                                animatedScore.animateTo(
                                    targetValue = endValue,
                                    animationSpec = tween(2000, easing = LinearEasing),
                                )
                            } catch (e: Exception) {
                                // When interrupted, the next animation starts from the target
                                if (e is CancellationException) {
                                    // Any other exception is swallowed without changing state.
                                    startScoreValue = endValue
                                }
                            }
                        }
                        animateScore = false
                    }
                    // The bar gets the final score, not the animated value. Its own animation
                    // follows isAnimation, and it reports its end through animationEndedListener.
                    CreditScore(
                        modifier =
                            Modifier
                                .offset(0.dp, -dimensionResource(R.dimen.credit_bar_offset))
                                .then(
                                    if (showDownArrowAnimation) {
                                        // The height is fixed at 45 dp only while
                                        // showDownArrowAnimation is set; updateOffsetValue clears
                                        // that flag.
                                        Modifier
                                            .requiredHeight(45.dp)
                                    } else {
                                        Modifier.wrapContentHeight()
                                    },
                                ),
                        score = endValue,
                        lineGapList = randomValues,
                        isAnimation = shouldAnimate,
                        animationEndedListener =
                            animationEndedListener,
                    )
                    // Reached both at the end of the count and right away when no count was
                    // needed. Saving the target as the start value keeps later recreations from
                    // counting again.
                    if (animatedScore.value == endValue) {
                        startScoreValue = endValue
                        if (!isCreditScoreVisible) {
                            isCreditScoreVisible = true
                        }
                    }
                } else {
                    // Hides the overlay while the error state is shown.
                    isCreditScoreVisible = false
                    CreditScoreErrorState()
                    // Keyed on Unit, so the listener runs once, 1000 ms after the error state
                    // enters composition, and not at all if the error state leaves first.
                    LaunchedEffect(Unit) {
                        delay(1000)
                        animationEndedListener()
                    }
                }
            }
        }
        // Right-aligned overlay drawn on top of the score column. It is shown only when the score
        // has reached its target and no login popup is up.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(end = 25.dp)
                    .offset(0.dp, (-50).dp)
                    .visible(isCreditScoreVisible && !isLoginPopupVisible)
                    .wrapContentWidth(Alignment.End)
                    .wrapContentHeight(Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            AnimatedVisibility(
                visible = isCreditScoreVisible && !isLoginPopupVisible,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The band name comes from the history's first weekly score, or 0 when that is
                // missing; a null history gives an empty name.
                val creditScoreText =
                    creditScoreHistory?.getCreditScoreBand(
                        creditScoreHistory.weekly.firstOrNull()?.score ?: 0,
                    ) ?: ""
                Text(
                    text = "your score\nis '$creditScoreText'",
                    modifier =
                        Modifier
                            .rotate(-2f),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    textAlign = TextAlign.Center,
                    lineHeight = 1.3.em,
                    fontFamily = RockSaltRegular,
                )
            }
            // Uses the same visibility condition as the label, so the two appear and disappear
            // together.
            AnimatedLivingLine(
                Modifier
                    .padding(end = 10.dp)
                    .size(30.dp),
                R.drawable.avd_down_arrow,
                visible =
                    isCreditScoreVisible &&
                        !isLoginPopupVisible,
                initiallyAtEnd = shouldAnimate,
            )
        }
    }
}

/**
 * Each create helper returns a fresh state holder, and the read and write helpers that follow only
 * get or set its value, so callers must keep and pass the same holder.
 */
private fun createCreditScoreSectionFlag(): MutableState<Boolean> = run { mutableStateOf(false) }


private fun readCreditScoreSectionFlag(flagDelegate: MutableState<Boolean>): Boolean =
    run { flagDelegate.value }


private fun writeCreditScoreSectionFlag(flagDelegate: MutableState<Boolean>, value: Boolean): Unit =
    run { flagDelegate.value = value }


/**
 * Like createCreditScoreSectionFlag, but the caller supplies the starting value.
 */
private fun createCreditScoreSectionFlagFrom(isContentVisible: Boolean): MutableState<Boolean> =
    run { mutableStateOf(isContentVisible) }


private fun readCreditScoreSectionFlagAgain(creditScoreInViewDelegate: MutableState<Boolean>): Boolean =
    run { creditScoreInViewDelegate.value }


private fun writeCreditScoreSectionFlagAgain(creditScoreInViewDelegate: MutableState<Boolean>, value: Boolean): Unit =
    run { creditScoreInViewDelegate.value = value }


/**
 * Float state seeded with the integer score; for example, 720 becomes 720.0.
 */
private fun createCreditScoreSectionFloatState(currentScore: Int): MutableFloatState =
    run { mutableFloatStateOf(currentScore.toFloat()) }


private fun readCreditScoreSectionFloat(creditScoreBacking: MutableFloatState): Float =
    run { creditScoreBacking.floatValue }


// Starts 15 points below the score while the section is not yet visible
private fun createCreditScoreSectionFloatStateFrom(ignoreContentVisibility: Boolean, currentScore: Int): MutableFloatState =
    run { mutableFloatStateOf(if (ignoreContentVisibility) currentScore.toFloat() else currentScore.toFloat() - 15f) }


private fun readCreditScoreSectionFloatAgain(dashboardCreditScore: MutableFloatState): Float =
    run { dashboardCreditScore.floatValue }


private fun writeCreditScoreSectionFloat(creditScoreInView: MutableFloatState, value: Float): Unit =
    run { creditScoreInView.floatValue = value }


/**
 * Long month-day-year text for the date, or "" when the date is null.
 */
private fun formatCreditScoreSectionDate(creditScoreLastUpdate: Date?): String =
    run { creditScoreLastUpdate?.let { Constants.ISO_MONTH_DATE_YEAR_LONG_FORMAT.format(it) } ?: "" }


/**
 * Same bounds and count as the error state's gap list.
 */
private fun createCreditScoreSectionRandomValues(): List<Float> =
    run {
        getRandomFloatValues(
            min = 23.5f,
            max = 40.5f,
            count = 150
        )
    }


/**
 * Latest weekly score minus the one before it: weekly [720, 705] gives 15, and [690, 705] gives
 * -15. Fewer than two entries give 0, and a null score within the pair counts as 0.
 */
private fun weeklyScoreDifference(creditScoreHistory: CreditScoreHistoryDto?): Int = run { creditScoreHistory.let { creditScoreHistory -> if ((creditScoreHistory?.weekly?.size ?: 0) > 1) (creditScoreHistory?.weekly?.getOrNull(
        0
    )?.score ?: 0) - (creditScoreHistory?.weekly?.getOrNull(1)?.score ?: 0) else 0 } }


private fun createCreditScoreSectionFlagThird(): MutableState<Boolean> = run { mutableStateOf(false) }


private fun readCreditScoreSectionFlagThird(requiredFixedHeightDelegate: MutableState<Boolean>): Boolean =
    run { requiredFixedHeightDelegate.value }


private fun writeCreditScoreSectionFlagThird(requiredFixedHeightDelegate: MutableState<Boolean>, value: Boolean): Unit =
    run { requiredFixedHeightDelegate.value = value }


/**
 * Writes true through writeCreditScoreSectionFlagThird every time it is called.
 */
private fun setRequiredFixedHeightFlag(requiredFixedHeightDelegate: MutableState<Boolean>): Unit =
    run { writeCreditScoreSectionFlagThird(requiredFixedHeightDelegate, true) }


/**
 * Top-level dashboard screen. It reads state from the view models, sets up the pull-to-refresh,
 * list and coroutine state, and places the content inside SpringTopAppBar, whose action opens the
 * menu bottom sheet.
 */
@Composable
fun DashboardScreen(
    parentNavController: NavHostController,
    childNavController: NavHostController,
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel,
    biometricViewModel: PromptBiometricViewModel,
) {
    val context = LocalContext.current
    // The view model's state object itself, read here for the refresh indicator and also passed on
    // to the content.
    val isRefreshing = homeScreenViewModel.isRefreshing
    // Pulling past 120 dp calls homeScreenViewModel.refresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = { refreshHomeScreenOnPull(homeScreenViewModel) },
        refreshThreshold = Dp(120f),
    )
    // Read during composition, so the menu gets the value that was current when the app bar action
    // was last composed.
    val appUpdate = springViewModel.isUpdateAvailable.value
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Both flags start false and are saveable. They are passed on as state objects so the content
    // and the logo can read and change them.
    val isCpiExpanded = rememberSaveable { createDashboardFlag() }
    val isServiceUpgradeExpanded = rememberSaveable { createDashboardFlagSecond() }
    // The trailing action is hidden while biometrics are shown, and the badge shows the unread
    // message count.
    SpringTopAppBar(
        trailingVisible = !homeScreenViewModel.showBiometrics.value,
        onActionClick = {
            openMenuBottomSheet(springViewModel, appUpdate, context, parentNavController, childNavController)
        },
        actions = { DashboardLogoContent(isServiceUpgradeExpanded).Content() },
        badgeCount = springViewModel.unreadMessageCount.intValue,
        content = {
            DashboardScreenComposable(
                homeScreenViewModel,
                springViewModel,
                context,
                biometricViewModel,
                pullRefreshState,
                coroutineScope,
                listState,
                childNavController,
                parentNavController,
                isCpiExpanded,
                isRefreshing,
                isServiceUpgradeExpanded,
            )()
        },
    )
}


/**
 * Pull-to-refresh handler that leaves all loading to the view model.
 */
private fun refreshHomeScreenOnPull(homeScreenViewModel: HomeScreenViewModel): Unit =
    run { homeScreenViewModel.refresh() }


private fun createDashboardFlag(): MutableState<Boolean> = run { mutableStateOf(false) }


/**
 * Internal accessors, so other files in the module can read and set the flags made by
 * createDashboardFlag and createDashboardFlagSecond.
 */
internal fun readDashboardFlag(isCpiExpanded: MutableState<Boolean>): Boolean = run { isCpiExpanded.value }


internal fun writeDashboardFlag(isCpiExpanded: MutableState<Boolean>, value: Boolean): Unit =
    run { isCpiExpanded.value = value }


private fun createDashboardFlagSecond(): MutableState<Boolean> = run { mutableStateOf(false) }


internal fun readDashboardFlagSecond(isServiceUpgradeExpanded: MutableState<Boolean>): Boolean =
    run { isServiceUpgradeExpanded.value }


internal fun writeDashboardFlagSecond(isServiceUpgradeExpanded: MutableState<Boolean>, value: Boolean): Unit =
    run { isServiceUpgradeExpanded.value = value }


/**
 * Logs the menu click together with the current unread message count, then opens the menu options
 * in the shared bottom sheet.
 */
private fun openMenuBottomSheet(
    springVm: SpringViewModel,
    update: AppUpdate,
    context: Context,
    parentNavController: NavHostController,
    childNavController: NavHostController,
): Unit = run {
    // Logged before the sheet opens, so the event records the count the badge was showing.
    springVm.logClickEvent(
        clickedContent = "Menu",
        inAppMessageUnreadCount = springVm.unreadMessageCount.intValue,
    )
    // The sheet's content lambda captures the update value and both nav controllers as they were
    // at the time of the click.
    springVm.showBottomSheet(
        content = { DashboardMenuOptionContent(springVm, parentNavController, update, context, childNavController).Content() },
    )
}

/**
 * Works out the dashboard's derived values, the report date and the recent loan requests, then
 * passes everything to the same-named LazyListScope overload inside a full-size LazyColumn.
 */
@Composable
fun DashboardScreenContent(
    showShimmerForQuips: MutableState<Boolean>,
    showShimmerForCreditScoreHistory: MutableState<Boolean>,
    showShimmerForRecommendations: MutableState<Boolean>,
    showShimmerForCreditFactors: MutableState<Boolean>,
    showShimmerForCreditAlerts: MutableState<Boolean>,
    showShimmerForSuggestedCards: MutableState<Boolean>,
    showShimmerForLoanRequests: MutableState<Boolean>,
    creditFactors: SnapshotStateList<CreditFactor>,
    creditScoreHistory: MutableState<CreditScoreHistoryDto?>,
    quip: MutableState<String>,
    featuredOpportunity: MutableState<RecommendationDto?>,
    recommendationsList: SnapshotStateList<RecommendationResponseDto>,
    creditMonitoringAlerts: SnapshotStateList<CreditMonitoringAlertDto>,
    suggestedCards: SnapshotStateList<SuggestedCardDto>,
    loanRequests: SnapshotStateList<LoanRequestDto>,
    listState: LazyListState,
    summaryExpanded: Boolean,
    isHistoryGraphShown: Boolean,
    shouldShowBestUserOfferPanel: Boolean,
    hasCreditScoreAnimationEnded: MutableState<Boolean>,
    seeAllAlertsClicked: (navFrom: String) -> Unit,
    showCreditFactorsTooltip: (String) -> Unit,
    seeCreditFactorDetailsClicked: (navFrom: String, creditFactorKey: String) -> Unit,
    creditScoreCalculation: (String) -> Unit,
    suggestedCardLearnMoreClicked: (navFrom: String, cardName: String) -> Unit,
    shopCreditCardsClicked: (String) -> Unit,
    advertiserDisclosureClicked: (String) -> Unit,
    ratingsTooltipClicked: (String) -> Unit,
    ratesAndFeesClicked: (navFrom: String, endpoint: String) -> Unit,
    aprTooltipClicked: (navFrom: String) -> Unit,
    ltPayDisclaimer: (String) -> Unit,
    recommendationButtonClicked: (RecommendationDto) -> Unit,
    historyGraphClicked: (String) -> Unit,
    logRecommendationViewEvent: (RecommendationDto) -> Unit,
    logRecommendationClickEvent: (navFrom: String, recommendation: RecommendationDto) -> Unit,
    logRecommendationDismissEvent: (navFrom: String?, recommendation: RecommendationDto) -> Unit,
    logSuggestedCardViewEvent: (SuggestedCardDto) -> Unit,
    logSuggestedCardClickEvent: (navFrom: String, card: SuggestedCardDto) -> Unit,
    creditScoreAnimationEndedListener: () -> Unit,
    navigateCreditReportScreen: (String) -> Unit,
    logToggleEvent: (String) -> Unit,
    loanRequestsClicked: () -> Unit,
    featuredOpportunityRotated: (navFrom: String, currentOpportunityRecommendation: RecommendationDto, recommendationResponseId: String?) -> Unit
) {
    // Overwritten on every composition with dateToSet below, so it mirrors the current history.
    var creditScoreDate by remember { mutableStateOf<Date?>(null) }

    // Screens wider than 600 dp are treated as tablets.
    val isTablet = LocalConfiguration.current.screenWidthDp > 600
    val scoreRange = 300..850
    val firstScoreValue = creditScoreHistory.value?.weekly?.firstOrNull()?.score
    // The report date is only shown for a valid latest score; it prefers the second entry's date.
    val dateToSet: Date? = if (firstScoreValue != null && firstScoreValue in scoreRange) {
        // With weekly [720 dated A, 705 dated B] this picks B; with a single entry it falls back
        // to A. A string that toDateOrNull cannot parse gives null.
        val dateString = creditScoreHistory.value?.weekly?.getOrNull(1)?.asOfDate
            ?: creditScoreHistory.value?.weekly?.firstOrNull()?.asOfDate
        dateString?.toDateOrNull()
    } else {
        null
    }

    creditScoreDate = dateToSet

    // Saveable flag shared with the content.
    val isClicked = rememberSaveable { mutableStateOf(false) }
    // A plain set, not snapshot state, so adding ids does not trigger recomposition;
    // rememberSaveable keeps it across recreation.
    val viewedCardIds = rememberSaveable { mutableSetOf<String>() }

    // Only loan requests from the last 30 days are shown.
    val loanRequestToShow = buildList {
        // Rebuilt on every composition. Requests whose eventDate cannot be parsed are dropped, and
        // after is strict, so a request dated exactly at the cutoff is left out.
        loanRequests.forEach { loanRequestDto ->
            val date = loanRequestDto.eventDate.toDateOrNull()
            if (date != null) {
                // The cutoff is today minus 30 days; for example, on the 31st of a month it is the
                // 1st. It is recomputed for each request.
                val thirtyDaysAgo = LocalDate.now().minusDays(30)
                if (date.after(thirtyDaysAgo.toDate())) {
                    add(loanRequestDto)
                }
            }
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(top = 20.dp)
    ) {
        // The overload receives the filtered loan requests, not the raw list.
        DashboardScreenContent(
            quip = quip,
            showQuipShimmer = showShimmerForQuips,
            isTablet = isTablet,
            showCreditShimmer = showShimmerForCreditScoreHistory,
            creditScoreHistory = creditScoreHistory,
            creditScoreCalculation = creditScoreCalculation,
            hasCreditScoreAnimationEnded = hasCreditScoreAnimationEnded,
            isHistoryGraphShown = isHistoryGraphShown,
            creditScoreAnimationEndedListener = creditScoreAnimationEndedListener,
            historyGraphClicked = historyGraphClicked,
            creditScoreReportDate = creditScoreDate,
            summaryExpanded = summaryExpanded,
            showRecommendationShimmer = showShimmerForRecommendations,
            listState = listState,
            openRecommendationsList = recommendationsList,
            recommendationButtonClicked = recommendationButtonClicked,
            logRecommendationViewEvent = logRecommendationViewEvent,
            logRecommendationClickEvent = logRecommendationClickEvent,
            logRecommendationDismissEvent = logRecommendationDismissEvent,
            showLoanRequestsShimmer = showShimmerForLoanRequests,
            loanRequests = loanRequestToShow,
            loanRequestsClicked = loanRequestsClicked,
            featuredOpportunityDto = featuredOpportunity,
            shouldShowBestUserOfferPanel = shouldShowBestUserOfferPanel,
            isClicked = isClicked,
            featuredOpportunityRotated = featuredOpportunityRotated,
            showCreditFactorsShimmer = showShimmerForCreditFactors,
            creditFactors = creditFactors,
            showCreditFactorsTooltip = showCreditFactorsTooltip,
            seeCreditFactorDetailsClicked = seeCreditFactorDetailsClicked,
            navigateCreditReportScreen = navigateCreditReportScreen,
            logToggleEvent = logToggleEvent,
            showCreditAlertShimmer = showShimmerForCreditAlerts,
            creditMonitoringAlerts = creditMonitoringAlerts,
            seeAllAlertsClicked = seeAllAlertsClicked,
            showSuggestedCardsShimmer = showShimmerForSuggestedCards,
            suggestedCards = suggestedCards,
            viewedCardIds = viewedCardIds,
            suggestedCardLearnMoreClicked = suggestedCardLearnMoreClicked,
            shopCreditCardsClicked = shopCreditCardsClicked,
            advertiserDisclosureClicked = advertiserDisclosureClicked,
            aprTooltipClicked = aprTooltipClicked,
            ratingsTooltipClicked = ratingsTooltipClicked,
            ratesAndFeesClicked = ratesAndFeesClicked,
            ltPayDisclaimer = ltPayDisclaimer,
            logSuggestedCardViewEvent = logSuggestedCardViewEvent,
            logSuggestedCardClickEvent = logSuggestedCardClickEvent
        )
    }
}

// Content of the recommendations LazyRow: one card per recommendation, keyed by its id.
internal fun LazyListScope.recommendationRowItems(
    recommendationsList: MutableList<RecommendationResponseDto>,
    parentListState: LazyListState,
    arrangeValue: MutableFloatState,
    lazyListState: LazyListState,
    userScrollEnabled: MutableState<Boolean>,
    visibleCardIndicesSet: MutableSet<String>,
    allRecommendationsDismissed: MutableState<Boolean>,
    recommendationButtonClicked: (RecommendationDto) -> Unit,
    logViewEvent: (RecommendationDto) -> Unit,
    logClickEvent: (String, RecommendationDto) -> Unit,
    logDismissEvent: (RecommendationDto) -> Unit,
) {
    // Keys must be unique, because Compose lazy lists throw on duplicate keys. Only the last card
    // gets isVisible set to true. The dismiss callback receives the list itself, and the view
    // callback receives the list together with the set of visible ids.
    itemsIndexed(
        recommendationsList,
        key = { _, category -> category.id },
    ) { index, category ->
        RecommendationCard(
            parentListState = parentListState,
            arrangementValue = arrangeValue,
            lazyListState = lazyListState,
            cardIndex = index,
            userScrollEnabled = userScrollEnabled,
            isVisible = index == recommendationsList.size - 1,
            recommendationStack = category.recommendations,
            visibleCardIndicesSet = visibleCardIndicesSet,
            onDismissClicked = RecommendationRemoveCallback(recommendationsList, allRecommendationsDismissed),
            recommendationClicked = RecommendationClickCallback(recommendationButtonClicked),
            logViewEvent = RecommendationVisibilityCallback(recommendationsList, visibleCardIndicesSet, logViewEvent),
            logClickEvent = logClickEvent,
            logDismissEvent = logDismissEvent,
        )
    }
}

/**
 * Fixed 450 dp card showing the given text in a handwritten font with a three-line mark beside it;
 * borderColor also tints the background at 25% alpha.
 */
@Composable
fun ShowDataLoadFailureBox(
    modifier: Modifier = Modifier,
    text: String,
    borderColor: Color = colorResource(R.color.zaltetro_lt_gray_lighten_1),
) {
    OutlinedCard(
        modifier = modifier.fillMaxWidth().height(450.dp),
        shape = RoundedCornerShape(10.dp), // card shape
        colors =
            CardDefaults.outlinedCardColors(
                containerColor = borderColor.copy(alpha = 0.25f)
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, borderColor), // <-- border property
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The mark is offset 5 dp left and 20 dp up, so it overlaps the upper end of the text.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(
                    modifier = Modifier.rotate(-2f),
                    text = text,
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = RockSaltRegular,
                    textAlign = TextAlign.Center,
                )
                Image(
                    modifier = Modifier.offset(x = (-5).dp, y = (-20).dp),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_three_lines),
                    contentDescription = "",
                    colorFilter =
                        ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue)),
                )
            }
        }
    }
}

/**
 * Logs the selection, then matches it against the menu's string resources and acts on it; a label
 * that matches none of them is only logged.
 */
fun menuOptionSelected(
    context: Context,
    selectedItem: String,
    parentNavController: NavHostController,
    childNavController: NavHostController,
    springViewModel: SpringViewModel,
) {
    springViewModel.logClickEvent(clickedContent = selectedItem)
    // The branches compare against resource strings at call time, so the labels given to the menu
    // must come from the same resources and locale.
    when (selectedItem) {
        // Screen destinations go through the child controller, while logout goes through the
        // parent controller.
        context.getString(R.string.home_menu_credit_report) ->
            childNavController.navigate(Screen.CreditReportScreen.route)
        context.getString(R.string.home_menu_dispute_center) ->
            childNavController.navigate(Screen.DisputeCenterScreen.route)
        context.getString(R.string.home_menu_settings) ->
            childNavController.navigate(Screen.SettingsScreen.route)
        context.getString(R.string.home_menu_help) ->
            childNavController.navigate(Screen.HelpScreen.route)
        // The update option opens the app's store page.
        context.getString(R.string.home_menu_update_available) -> openAppInPlayStore(context)
        context.getString(R.string.home_menu_log_out) ->
            springViewModel.performLogout(parentNavController)
        context.getString(R.string.home_menu_mobile_inbox) ->
            context.startActivity(Intent(context, SpringInboxActivity::class.java))
        // Opens a second sheet whose own dismiss action closes it through the view model.
        context.getString(R.string.home_menu_get_a_new_loan) ->
            springViewModel.showBottomSheet({
                GetNewLoanOptionBottomSheet(parentNavController) { springViewModel.dismissBottomSheet() }
            })
    }
}
