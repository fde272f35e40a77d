/*
 * Draws six credit factors as a stack of tappable cards, each a header with an animated details
 * section beneath it; at most one section is open at a time. Content looks each factor up by id in
 * the shared snapshot list and keeps the open id in saveable state. A tap stores that id and also
 * passes it to onCreditFactorSelected. Headers and details are picked by id through two
 * dispatchers. Each details button sends a fixed factor key plus the shared button label to
 * onSeeDetails; the negative-marks and credit-inquiries headers and the payment-history and
 * utilization details are drawn in this file.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.CreditFactorChange
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.res.stringResource
import com.zaltetro.ui.components.PrimaryButton
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.RectangleShape
import com.zaltetro.util.noRippleClickable

/**
 * Holds the factor list and the two callbacks that Content draws from; it keeps no selection
 * itself, since the open id lives in composition state inside Content. The list is a snapshot list
 * read during composition, so adding, removing or replacing a factor recomposes Content and redoes
 * the lookups.
 */
class CreditFactorsCardContent(
    private val cards: SnapshotStateList<CreditFactor>,
    private val onCreditFactorSelected: (String) -> Unit,
    private val onSeeDetails: (String, String) -> Unit,
) {

    /**
     * Draws the cards in a fixed order: payment history, utilization, age of credit, negative
     * marks, available credit, credit inquiries. Each card is followed by its animated details. As
     * a ColumnScope extension it emits straight into the caller's column, so the caller sets
     * scrolling and spacing. Every card block repeats one pattern with its own id string, so a new
     * factor needs that id in the lookup, the click handler, the color check, the visibility check
     * and both dispatchers.
     */
    @Composable
    fun ColumnScope.Content() {
        // The label is the companion constant, so every details button shows the same text and
        // passes it back as the second argument of onSeeDetails.
        val seeFullDetailsText = rememberSaveable { SEE_FULL_DETAILS_TEXT }
        // An empty string matches no id, so every card starts closed on a white background. Taps
        // only ever set this and never clear it: tapping the open card keeps it open, and tapping
        // another closes the first. rememberSaveable keeps the open id when the activity is
        // recreated.
        var selectedTab by rememberSaveable { mutableStateOf("") }

        // firstOrNull takes the first factor whose id matches, so a later duplicate is ignored. A
        // missing id gives null; the Card is still composed, but both dispatchers draw nothing for
        // a null factor.
        val utilization = run {
            cards.firstOrNull { it.creditFactorID == "utilization" }
        }

        val availableCredit = run {
            cards.firstOrNull { it.creditFactorID == "available-credit" }
        }

        val creditInquiries = run {
            cards.firstOrNull { it.creditFactorID == "credit-inquiries" }
        }

        val negativeMarks = run {
            cards.firstOrNull { it.creditFactorID == "negative-marks" }
        }

        val ageOfCredit = run {
            cards.firstOrNull { it.creditFactorID == "age-of-credit" }
        }

        // All six lookups run on every recomposition of Content, each a linear scan of the list.
        val paymentHistory = run {
            cards.firstOrNull { it.creditFactorID == "payment-history" }
        }

        // Payment history is first and rectangular; only the utilization card below has rounded
        // top corners.
        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                // The local selection is set first, then the id goes to onCreditFactorSelected.
                // The callback fires on every tap, including a tap on the card that is already
                // open.
                selectedTab = "payment-history"
                onCreditFactorSelected("payment-history")
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "payment-history") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            // isSelected keys the header's remembered expanded state, so the header's arrow turns
            // only while this card is the open one.
            CreditFactorHeader(creditFactor = paymentHistory, isSelected = selectedTab == "payment-history")
        }
        // This is the ColumnScope overload of AnimatedVisibility. By default it fades and expands
        // the section in, and fades and shrinks it out. Its content receives the
        // AnimatedVisibilityScope that CreditFactorDetails needs, and the section leaves
        // composition once its exit animation ends.
        AnimatedVisibility(visible = selectedTab == "payment-history") {
            CreditFactorDetails(
                creditFactor = paymentHistory,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }

        // The 8dp top corners round only this card, the second in the stack.
        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                selectedTab = "utilization"
                onCreditFactorSelected("utilization")
            },
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "utilization") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = utilization, isSelected = selectedTab == "utilization")
        }
        AnimatedVisibility(visible = selectedTab == "utilization") {
            CreditFactorDetails(
                creditFactor = utilization,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                selectedTab = "age-of-credit"
                onCreditFactorSelected("age-of-credit")
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "age-of-credit") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = ageOfCredit, isSelected = selectedTab == "age-of-credit")
        }
        AnimatedVisibility(visible = selectedTab == "age-of-credit") {
            CreditFactorDetails(
                creditFactor = ageOfCredit,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                selectedTab = "negative-marks"
                onCreditFactorSelected("negative-marks")
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "negative-marks") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = negativeMarks, isSelected = selectedTab == "negative-marks")
        }
        AnimatedVisibility(visible = selectedTab == "negative-marks") {
            CreditFactorDetails(
                creditFactor = negativeMarks,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                selectedTab = "available-credit"
                onCreditFactorSelected("available-credit")
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "available-credit") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = availableCredit, isSelected = selectedTab == "available-credit")
        }
        AnimatedVisibility(visible = selectedTab == "available-credit") {
            CreditFactorDetails(
                creditFactor = availableCredit,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth().noRippleClickable {
                selectedTab = "credit-inquiries"
                onCreditFactorSelected("credit-inquiries")
            },
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(
                    if (selectedTab == "credit-inquiries") R.color.zaltetro_lt_bg_green_light else R.color.white
                )
            )
        ) {
            CreditFactorHeader(creditFactor = creditInquiries, isSelected = selectedTab == "credit-inquiries")
        }
        AnimatedVisibility(visible = selectedTab == "credit-inquiries") {
            CreditFactorDetails(
                creditFactor = creditInquiries,
                seeFullDetailsText = seeFullDetailsText,
                onSeeDetails = onSeeDetails
            )
        }
    }

    /**
     * The factor's header, chosen by its id; a null factor draws nothing. The headers only read the
     * expanded key, turning their arrow while it holds their own id.
     */
    @Composable
    private fun ColumnScope.CreditFactorHeader(creditFactor: CreditFactor?, isSelected: Boolean) {
        // The state is rebuilt whenever the factor or isSelected changes. For example, tapping
        // utilization makes its isSelected true, so its key becomes "utilization" and the header's
        // check against its own id passes. The previously open header gets a fresh state holding
        // "". Anything written into this state is lost at the next key change.
        val expandedKey = remember(creditFactor, isSelected) {
            // A null factor yields "" through orEmpty, even while its card is selected.
            mutableStateOf(if (isSelected) creditFactor?.creditFactorID.orEmpty() else "")
        }
        // Content found each factor by this same id, so each card reaches its own branch, and a
        // null factor matches none. The branches use three call styles: a class whose Content runs
        // in this ColumnScope, lambdas invoked with this ColumnScope, and plain composables.
        when (creditFactor?.creditFactorID) {
            "payment-history" -> with(CreditFactorsPaymentHistoryContent(creditFactor, expandedKey)) { Content() }
            "utilization" -> CreditFactorsCardItemLambda(creditFactor, expandedKey)(this)
            "age-of-credit" -> CreditFactorItemContent(creditFactor, expandedKey)
            "negative-marks" -> NegativeMarksHeader(creditFactor, expandedKey)
            "available-credit" -> CreditFactorCardContentLambda(creditFactor, expandedKey)(this)
            "credit-inquiries" -> CreditInquiriesHeader(creditFactor, expandedKey)
        }
    }

    /**
     * The factor's details section, chosen by its id; a null factor draws nothing. Each button
     * reports the factor's id and its text to onSeeDetails.
     */
    @Composable
    private fun AnimatedVisibilityScope.CreditFactorDetails(
        creditFactor: CreditFactor?,
        seeFullDetailsText: String,
        onSeeDetails: (String, String) -> Unit,
    ) {
        // The branches mirror the header dispatcher; the lambda-returning calls are invoked with
        // this AnimatedVisibilityScope. By its argument types, the "utilization" call resolves to
        // the top-level composable at the end of this file, not to this class's constructor, whose
        // first parameter is a SnapshotStateList.
        when (creditFactor?.creditFactorID) {
            "payment-history" -> PaymentHistoryDetails(creditFactor, seeFullDetailsText, onSeeDetails)
            "utilization" -> CreditFactorsCardContent(creditFactor, seeFullDetailsText, onSeeDetails)
            "age-of-credit" -> CreditFactorDetailsContent(creditFactor, seeFullDetailsText, onSeeDetails)(this)
            "negative-marks" -> NegativeMarksContent(creditFactor, seeFullDetailsText, onSeeDetails)(this)
            "available-credit" -> CreditFactorsCardAnimatedContent(creditFactor, seeFullDetailsText, onSeeDetails)(this)
            "credit-inquiries" -> CreditInquiriesSectionLambda(creditFactor, seeFullDetailsText, onSeeDetails)(this)
        }
    }

    /**
     * The negative-marks header. The expanded state is only read here, never written. The padded
     * Column and the divider are emitted as siblings into the caller's column, so the divider
     * sits outside the 16dp padding.
     */
    @Composable
    private fun ColumnScope.NegativeMarksHeader(factor: CreditFactor?, expandedState: MutableState<String>) {
        // The 16dp padding on all sides covers only the two rows inside this Column.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween puts the title at the start and the value with its arrow at the end of
            // the full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Text sizes to its content, so Center alignment only matters if the title wraps
                // onto more than one line.
                Text(
                    text = "Negative Marks",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // remember is keyed on the formatted value, so a new figure replaces the
                    // cached text. A null factor or null formattedValue shows "--".
                    val value = remember(factor?.formattedValue) { factor?.formattedValue ?: "--" }
                    Text(
                        text = value,
                        modifier = Modifier.padding(end = 10.dp),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                        fontFamily = dmSerif400,
                        textAlign = TextAlign.Center,
                    )
                    // CreditFactorHeader puts "negative-marks" in this state only while this card
                    // is open. With selectedTab "negative-marks" the rotation is 180f; with any
                    // other tab the state holds "" and it is 0f.
                    val rotation = if (expandedState.value == "negative-marks") {
                        180f
                    } else {
                        0f
                    }
                    // The content description stays "Expand" whichever way the arrow is turned.
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_expand_arrow),
                        contentDescription = "Expand",
                        modifier = Modifier.rotate(rotation),
                        colorFilter = ColorFilter
                            .tint(
                                colorResource(R.color.zaltetro_lt_deep_blue),
                            ),
                    )
                }
            }

            // This row holds the grade chip at the start and the change indicator at the end. With
            // no chip, SpaceBetween has one child and places the change row at the start.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val text = factor?.gradeDescription
                // A non-null text already implies a non-null factor, but checking factor too
                // smart-casts it, so factor.bandColor below needs no safe call.
                if (factor != null && text != null) {
                    val displayText = text.uppercase()
                    // The chip is a fixed 130dp wide, and wrapContentHeight lets a long grade wrap
                    // to more lines. RoundedCornerShape(20) rounds by 20 percent of the shorter
                    // side. The padding comes after background, so it falls inside the coloured
                    // chip.
                    Text(
                        text = displayText,
                        modifier = Modifier
                            .width(130.dp)
                            .wrapContentHeight()
                            .background(factor.bandColor, RoundedCornerShape(20))
                            .padding(vertical = 2.dp, horizontal = 0.dp),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                        fontFamily = latoBold,
                        letterSpacing = 1.2.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only a positive or negative change draws an arrow; NO_CHANGE, null or any
                    // other value draws nothing here.
                    when (factor?.change) {
                        CreditFactorChange.POSITIVE_CHANGE -> {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_up_arrow),
                                contentDescription = "Up",
                                modifier = Modifier
                                    .wrapContentSize(),
                                colorFilter = ColorFilter
                                    .tint(
                                        colorResource(R.color.zaltetro_lt_deep_blue),
                                    ),
                            )
                        }

                        CreditFactorChange.NEGATIVE_CHANGE -> {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_down_arrow),
                                contentDescription = "Down",
                                modifier = Modifier
                                    .wrapContentSize(),
                                colorFilter = ColorFilter
                                    .tint(
                                        colorResource(R.color.zaltetro_lt_deep_blue),
                                    ),
                            )
                        }

                        else -> {
                        }
                    }
                    // The delta text appears beside either arrow; a NO_CHANGE or null change shows
                    // neither arrow nor delta.
                    if (factor?.change != null &&
                        factor.change != CreditFactorChange.NO_CHANGE
                    ) {
                        // This is keyed like the value above. A null deltaValue still composes
                        // an empty, padded Text.
                        val change = remember(factor.deltaValue) { factor.deltaValue ?: "" }
                        Text(
                            text = change,
                            modifier = Modifier.padding(start = 5.dp),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoRegular,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
        // This divider closes the negative-marks header inside its card; the credit-inquiries
        // header draws no such divider.
        HorizontalDivider(
            color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1),
        )
    }

    /**
     * The credit-inquiries header. It only reads expandedCard and never writes it, so whatever
     * owns that shared state has to toggle it. A null factor still renders, with placeholders.
     */
    @Composable
    private fun ColumnScope.CreditInquiriesHeader(factor: CreditFactor?, expandedCard: MutableState<String>) {
        // The layout matches the negative-marks header, except that there is no trailing divider
        // and the chip depends on gradeDescription alone.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Row 1: Credit Inquiries and Value
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Credit Inquiries",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoBold,
                    textAlign = TextAlign.Center
                )
                // The value and arrow share a nested Row, so the outer SpaceBetween treats them as
                // one block at the end.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // remember is keyed on the formatted value, so the text is worked out again
                    // whenever it changes. A null factor or a null formattedValue
                    // shows "--".
                    val formattedValue = remember(factor?.formattedValue) { factor?.formattedValue ?: "--" }
                    Text(
                        text = formattedValue,
                        modifier = Modifier.padding(end = 10.dp),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                        fontFamily = dmSerif400,
                        textAlign = TextAlign.Center
                    )
                    // The rotation is 180f only while the state holds "credit-inquiries", which
                    // CreditFactorHeader sets while this card is open; otherwise it is 0f.
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_expand_arrow),
                        contentDescription = "Expand",
                        modifier = Modifier.rotate(if (expandedCard.value == "credit-inquiries") 180f else 0f),
                        colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                    )
                }
            }
            
            // Row 2: Grade and Change
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Grade chip with dynamic color
                if (factor?.gradeDescription != null) {
                    // The non-null check on factor?.gradeDescription smart-casts factor, so
                    // bandColor and gradeDescription are read directly. The chip is the same
                    // 130dp, 20-percent-rounded chip as in the negative-marks header.
                    Text(
                        text = factor.gradeDescription.uppercase(),
                        modifier = Modifier
                            .width(130.dp)
                            .wrapContentHeight()
                            .background(factor.bandColor, RoundedCornerShape(20))
                            .padding(horizontal = 0.dp, vertical = 2.dp),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                        fontFamily = latoBold,
                        letterSpacing = 1.2.sp,
                        textAlign = TextAlign.Center
                    )
                }
                
                // Change indicator
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same rule as the negative-marks header: only a positive or negative change
                    // draws an arrow.
                    when (factor?.change) {
                        CreditFactorChange.POSITIVE_CHANGE -> {
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_up_arrow),
                                contentDescription = "Up",
                                modifier = Modifier.wrapContentSize(),
                                colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                            )
                        }
                        CreditFactorChange.NEGATIVE_CHANGE -> {
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_down_arrow),
                                contentDescription = "Down",
                                modifier = Modifier.wrapContentSize(),
                                colorFilter = ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue))
                            )
                        }
                        else -> {}
                    }
                    if (factor?.change != null && factor.change != CreditFactorChange.NO_CHANGE) {
                        // Unlike the negative-marks header, this delta is not remembered and is
                        // read on every recomposition. A null deltaValue still composes an empty
                        // Text with 5dp start padding.
                        Text(
                            text = factor?.deltaValue ?: "",
                            modifier = Modifier.padding(start = 5.dp),
                            color = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoRegular,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }

    /**
     * The payment-history details: its figures and the button that reports "See Details" with the
     * factor key and the button text.
     */
    @Composable
    private fun AnimatedVisibilityScope.PaymentHistoryDetails(
        factor: CreditFactor?,
        buttonText: String,
        onSeeDetailsClicked: (String, String) -> Unit
    ) {
        // The outer Column lets the closing divider span the full width, outside the 16dp by 20dp
        // padding of the inner Column.
        Column {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
                Text(
                    text = "Your Payment History",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Center
                )

                // CreditFactorInfo gets the explanatory string resource and a list with a single
                // tip.
                CreditFactorInfo(
                    stringResource(id = R.string.payment_history_info),
                    listOf("Pay your bills on time every time")
                )

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 15.dp),
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
                )

                // The two figures sit at opposite ends of the row, both aligned to their tops.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        Text(
                            text = "ON TIME PAYMENTS",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoRegular,
                            letterSpacing = 1.2.sp,
                            textAlign = TextAlign.Start
                        )
                        // This shows "--" when the factor or its onTimePayments is null; the total
                        // below follows the same rule.
                        Text(
                            text = factor?.onTimePayments ?: "--",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                            fontFamily = dmSerif400,
                            textAlign = TextAlign.Start
                        )
                    }

                    Column {
                        Text(
                            text = "TOTAL PAYMENTS",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            fontFamily = latoRegular,
                            letterSpacing = 1.2.sp,
                            textAlign = TextAlign.Start
                        )
                        Text(
                            text = factor?.totalPayments ?: "--",
                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                            fontFamily = dmSerif400,
                            textAlign = TextAlign.Start
                        )
                    }
                }

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 15.dp),
                    color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
                )

                Text(
                    text = "YOUR ON TIME PAYMENT HISTORY",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    letterSpacing = 1.2.sp,
                    textAlign = TextAlign.Start
                )
                // The factor's formattedValue is shown here under the on-time history label. It is
                // the same field the header shows as its large figure.
                Text(
                    text = factor?.formattedValue ?: "--",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start
                )

                // The click goes through seeCreditFactorDetails, which fixes the key to
                // "payment-history". This lambda is rebuilt on each recomposition, while the
                // utilization button remembers its action.
                PrimaryButton(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    buttonText = buttonText,
                    onClick = {seeCreditFactorDetails(buttonText, onSeeDetailsClicked)},
                )
            }

            // This full-width divider ends the details section, outside the padded content.
            HorizontalDivider(
                color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
            )
        }
    }

    /**
     * Summary: Handles the payment-history "See Details" button click action
     */
    fun seeCreditFactorDetails(buttonText: String, onSeeDetailsClicked: (String, String) -> Unit) {
        // The key is always "payment-history", whatever the factor holds. The second argument
        // repeats the label the button showed.
        onSeeDetailsClicked(
            "payment-history",
            buttonText
        )
    }

    companion object {
        /**
         * This single label is used by every details section. Content reads it through
         * rememberSaveable and passes it down as the button text.
         */
        private const val SEE_FULL_DETAILS_TEXT = "See Full Details"
    }
}

/**
 * Draws the utilization details in the same shape as the payment-history details: a title, an info
 * block with two tips, the balance and limit figures, the utilization figure and a button. The
 * body never reads its AnimatedVisibilityScope receiver; the receiver only limits it to being
 * called inside AnimatedVisibility content, as CreditFactorDetails does. Any null field, or a null
 * factor, shows "--".
 */
@Composable
fun AnimatedVisibilityScope.CreditFactorsCardContent(
    factor: CreditFactor?,
    buttonText: String,
    onSeeDetailsClicked: (String, String) -> Unit
) {

    // The outer Column holds the padded content and then the full-width closing divider.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){

            // Header title
            Text(
                text = "Your Credit Utilization",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Center
            )

            // Unlike payment history, the info block here gets two tips.
            CreditFactorInfo(
                stringResource(R.string.utilization_info),
                listOf("Reduce your total balances","Increase your credit limits"),
            )

            // Horizontal divider
            HorizontalDivider(
                color = colorResource(R.color.zaltetro_lt_gray_lighten_1),
                modifier = Modifier.padding(vertical = 15.dp)
            )

            // The balance column sits at the start and the limit column at the end, both aligned
            // to the top.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),

                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {

                    // Title text
                    Text(
                        text = "CREDIT BALANCES",
                        letterSpacing = 1.2.sp,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_12),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Start
                    )

                    // Balance value
                    Text(
                        text = factor?.overallBalance ?: "--",
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_24),
                        fontFamily = dmSerif400,
                        textAlign = TextAlign.Start,
                    )

                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {

                    // Title text
                    Text(
                        text = "CREDIT LIMIT",
                        letterSpacing = 1.2.sp,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_12),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Start
                    )

                    // This shows "--" when the factor or its overallLimit is null, matching the
                    // balance on the left.
                    Text(
                        text = factor?.overallLimit ?: "--",
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_24),
                        fontFamily = dmSerif400,
                        textAlign = TextAlign.Start,
                    )

                }

            }

            // Horizontal divider
            HorizontalDivider(
                color = colorResource(R.color.zaltetro_lt_gray_lighten_1),
                modifier = Modifier.padding(vertical = 15.dp)
            )

            // Title text
            Text(
                text = "YOUR CREDIT UTILIZATION",
                letterSpacing = 1.2.sp,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start
            )

            // This is the same formattedValue field the utilization header shows as its figure.
            Text(
                text = factor?.formattedValue ?: "--",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start,
            )

            // Keying on both inputs keeps one click lambda across recompositions and rebuilds it
            // only when the callback or the label changes.
            val seeDetailsAction = remember(onSeeDetailsClicked, buttonText) {
                createSeeDetailsAction(buttonText, onSeeDetailsClicked)
            }

            // A tap sends "utilization" and the label, for example ("utilization", "See Full
            // Details") with the shared constant.
            PrimaryButton(
                buttonText = buttonText,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                onClick = seeDetailsAction
            )
        }

        // This full-width divider closes the section below the padded content.
        HorizontalDivider(
            color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
        )

    }

}

/**
 * Builds the click handler as a lambda with no arguments. Its trailing Unit makes the type () ->
 * Unit, which fits onClick. The key is fixed to "utilization", as seeCreditFactorDetails fixes
 * "payment-history", so the factor's own id is never consulted.
 */
private fun createSeeDetailsAction(buttonText: String, onSeeDetailsClicked: (String, String) -> Unit) = {
    onSeeDetailsClicked("utilization", buttonText)
    Unit
}
