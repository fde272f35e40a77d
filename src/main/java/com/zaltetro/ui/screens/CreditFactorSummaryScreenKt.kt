/*
 * Renders the credit factor summary screen and the cards shown for each credit factor.
 * CreditFactorSummaryScreen reads the view model's last-updated date, starts a simulator fetch
 * while there are no user alerts, and places its content under a top app bar whose back action
 * pops the navigation stack. CreditFactorSummaryScreenContent maps six fixed factor ids to tabs
 * and pager pages. Each page is a lazy list of a header, a footer, a simulator item and, when the
 * factor has a value, a detail item. The header and footer choose their labels, tips and
 * calculation block by creditFactorID, and each per-factor calculation shows preformatted strings
 * with "--" fallbacks. The by-account cards share one white, rounded, elevated card style and
 * forward their shimmer MutableState and String-id callbacks to content composables.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.em
import com.zaltetro.ui.components.JaggedDonutChart
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.Constants.ISO_MONTH_DATE_SHORT_FORMAT
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import com.zaltetro.repositories.dto.useralert.UserAlertDto
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.tooling.preview.Preview
import com.zaltetro.ui.components.HighlightedTextButton
import androidx.compose.foundation.clickable
import com.zaltetro.repositories.dto.creditfactoroverview.Inquiry
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.screens.accounts.AccountInformationRow

/**
 * Wraps AgeOfCreditByAccountContent in the shared white, 12dp-rounded, 5dp-elevated card. It
 * passes the showShimmerForAccounts MutableState object itself, not its current value, so reading
 * the loading flag is left to the content composable. Both callbacks take a String id and are
 * forwarded unchanged.
 */
@Composable
fun AgeOfCreditByAccount(
    creditFactor: CreditFactor?,
    accounts: List<AccountsDto>,
    disputeClicked: (String) -> Unit,
    accountClicked: (String) -> Unit,
    showShimmerForAccounts: MutableState<Boolean>
) {
    // remember has no key, so the label string is built once for this composable's place in the
    // composition and then reused on recomposition. The other by-account cards use the same
    // pattern.
    val disputeText = remember {
        "Dispute an Error"
    }

    // The padding modifiers come after fillMaxWidth and are applied outside the card's shape. The
    // visible card therefore sits 20dp in from each side of the parent and 30dp below the item
    // above it.
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(R.color.white)
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 5.dp,
        )
    ) {
        AgeOfCreditByAccountContent(
            isLoading = showShimmerForAccounts,
            creditFactor = creditFactor,
            disputeAnErrorText = disputeText,
            accounts = accounts,
            disputeClicked = disputeClicked,
            accountClicked = accountClicked
        )
    }

}

/**
 * Emits a Row and two Texts straight into the caller's layout, without a container of its own. In
 * the footer they stack inside the footer's Column, between the title and the divider. The two
 * date columns share one formatter, so both dates appear in the same month-and-year style.
 */
@Composable
fun AgeOfCreditCalculation(creditFactor: CreditFactor?) {
    Row(
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Both columns use weight(1f), so each takes half the row width whatever the length of its
        // text, and the second label lines up at the row's midpoint.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "DATE OF REPORT",
                modifier = Modifier,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Start
            )
            // The chain falls back to "--" in three cases: the factor is null, reportedDate is
            // null, or toDateOrNull yields null. A parsed date is passed through
            // TO_MONTH_YEAR_SHORT_FORMATTER before it is shown.
            Text(
                text = creditFactor?.reportedDate?.toDateOrNull()
                    ?.let { Constants.TO_MONTH_YEAR_SHORT_FORMATTER.format(it) }
                    ?: "--",
                modifier = Modifier
                    .padding(top = 4.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "OLDEST OPEN DATE",
                modifier = Modifier,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Start
            )
            // Uses the same null-or-unparseable fallback as the report date, this time applied to
            // oldestOpenDate.
            Text(
                text = creditFactor?.oldestOpenDate?.toDateOrNull()
                    ?.let { Constants.TO_MONTH_YEAR_SHORT_FORMATTER.format(it) }
                    ?: "--",
                modifier = Modifier
                    .padding(top = 4.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )
        }
    }

    Text(
        text = "AGE OF CREDIT",
        modifier = Modifier
            .padding(top = 15.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.2.sp,
        textAlign = TextAlign.Start
    )
    // abbreviatedDisplayValue is shown exactly as stored, with no formatting here. The header also
    // uses this field as the large value for the "age-of-credit" tab.
    Text(
        text = creditFactor?.abbreviatedDisplayValue
            ?: "--",
        modifier = Modifier
            .padding(top = 4.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        textAlign = TextAlign.Start
    )
}

/**
 * Uses the same card shell as the other by-account cards. AvailableCreditByAccountContent is
 * called to obtain a value, and that value is then invoked with the card's ColumnScope as its
 * receiver.
 */
@Composable
fun AvailableCreditByAccount(
    creditFactor: CreditFactor?,
    accounts: List<AccountsDto>,
    disputeClicked: (String) -> Unit,
    accountClicked: (String) -> Unit,
    showShimmerForAccounts: MutableState<Boolean>
) {
    val disputeText = remember {
        "Dispute an Error"
    }

    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(R.color.white)
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 5.dp,
        )
    ) {
        // Named arguments are used here, so the order of accountClicked and disputeClicked in the
        // call does not matter, even though both are (String) -> Unit.
        AvailableCreditByAccountContent(
            loadingState = showShimmerForAccounts,
            factor = creditFactor,
            disputeAnErrorText = disputeText,
            accounts = accounts,
            accountClicked = accountClicked,
            disputeClicked = disputeClicked
        ).invoke(this)
    }
}

// Lays out the available credit figures: total limit and credit used side by side,
// followed by the remaining available credit.
@Composable
fun AvailableCreditCalculation(availableCredit: CreditFactor) {
    // The footer calls this only from its "available-credit" branch. The id matched there, so
    // creditFactor is non-null, which is why this parameter can be a non-null CreditFactor.
    Row(
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "TOTAL CREDIT",
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Start
            )
            // overallLimit and overallBalance are already-formatted strings. A null in either
            // shows "--" rather than a computed number.
            Text(
                text = availableCredit.overallLimit ?: "--",
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "CREDIT USED",
                color = colorResource(com.zaltetro.R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Start
            )
            Text(
                text = availableCredit.overallBalance ?: "--",
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(com.zaltetro.R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )
        }
    }

    Text(
        text = "AVAILABLE CREDIT",
        modifier = Modifier.padding(top = 15.dp),
        color = colorResource(com.zaltetro.R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.2.sp,
        textAlign = TextAlign.Start
    )
    // formattedValue is shown as the available-credit figure. Nothing here subtracts balance from
    // limit.
    Text(
        text = availableCredit.formattedValue ?: "--",
        modifier = Modifier.padding(top = 4.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        textAlign = TextAlign.Start
    )
}

// Footer card for a credit factor: its title, its detail content, the impact
// rating and text, and a donut chart of the factor's grade colors.
@Composable
fun CreditFactorSummaryFooter(creditFactor: CreditFactor?, creditInquiryClicked: () -> Unit) {
	// The card uses the same padding order, shape and elevation as the by-account cards, so the
	// footer and the account cards line up on the same 20dp inset.
	ElevatedCard(
		modifier = Modifier
			.padding(top = 30.dp)
			.fillMaxWidth()
			.padding(horizontal = 20.dp),
		shape = RoundedCornerShape(12.dp),
		colors = CardDefaults.elevatedCardColors(
			containerColor = colorResource(R.color.white)
		),
		elevation = CardDefaults.elevatedCardElevation(
			defaultElevation = 5.dp
		)
	) {
		Column(
			modifier = Modifier
				.padding(horizontal = 20.dp)
				.padding(top = 20.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {

			// title and value are remembered state, and the when below has no else branch. A null
			// factor or an id outside the six cases therefore keeps the strings from the previous
			// composition, or "" on the first composition.
			var title by remember { mutableStateOf("") }
			var value by remember { mutableStateOf("") }
			// details is a plain local that is reset to an empty composable on every composition.
			// An unmatched id therefore renders no detail block between the title and the divider.
			var details: @Composable () -> Unit = {}

			// Each branch sets a title, a calculation composable and a fixed impact label. The
			// impact label, for example "High" for "utilization", comes from this table and not
			// from the factor's data.
			when (creditFactor?.creditFactorID) {
				"available-credit" -> {
					title = "Your Available Credit"
					details = { AvailableCreditCalculation(creditFactor) }
					value = "Very Low"
				}

				"utilization" -> {
					title = "Your Credit Utilization"
					details = { UtilizationCalculation(creditFactor) }
					value = "High"
				}

				"payment-history" -> {
					title = "Your Payment History"
					details = { PaymentHistoryCalculation(creditFactor) }
					value = "Very High"
				}

				"credit-inquiries" -> {
					title = "About Credit Inquiries"
					// The inquiries tab shows explanatory text and a link-style button in place of
					// figures. creditInquiryClicked is passed through so the button can report the
					// click.
					details = { CreditInquirySubHeader(creditInquiryClicked) }
					value = "Very Low"
				}

				"age-of-credit" -> {
					title = "Your Age of Credit"
					details = { AgeOfCreditCalculation(creditFactor) }
					value = "High"
				}

				"negative-marks" -> {
					title = "Your Negative Marks"
					details = { NegativeMarksCalculation(creditFactor) }
					value = "Medium"
				}
			}


			Text(
				text = title,
				color = colorResource(id = R.color.zaltetro_lt_deep_blue),
				fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
				fontFamily = dmSerif400,
				textAlign = TextAlign.Start,
				lineHeight = 1.1.em
			)

			// The chosen composable runs inside this Column, so its Rows and Texts stack under the
			// title and above the divider.
			details()
			HorizontalDivider(
				modifier = Modifier
					.padding(vertical = 15.dp)
			)
			Text(
				text = "IMPACT ON YOUR CREDIT SCORE",
				modifier = Modifier.padding(top = 10.dp),
				color = colorResource(id = R.color.zaltetro_lt_deep_blue),
				fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
				fontFamily = latoRegular,
				letterSpacing = 1.2.sp,
				textAlign = TextAlign.Start,
				lineHeight = 1.1.em
			)
			Text(
				text = value,
				modifier = Modifier.padding(vertical = 5.dp),
				color = colorResource(id = R.color.zaltetro_lt_deep_blue),
				fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
				fontFamily = dmSerif400,
				textAlign = TextAlign.Start
			)

			// The impact paragraph is emitted only when impact is non-null. Without it, the impact
			// label is followed directly by the chart.
			creditFactor?.impact?.let {
				Text(
					text = it,
					modifier = Modifier.padding(top = 10.dp),
					color = colorResource(id = R.color.zaltetro_lt_deep_blue),
					fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
					fontFamily = latoRegular,
					textAlign = TextAlign.Start,
					lineHeight = 1.3.em
				)
			}

			// The chart colors come from CreditFactor.getListOfColors, called with the id and the
			// grade description; both are null when the factor is null. The same id is passed to
			// the chart as the highlight key, and highlighting is switched on.
			val listOfColors = CreditFactor.getListOfColors(creditFactor?.creditFactorID, creditFactor?.gradeDescription)
			JaggedDonutChart(
				modifier = Modifier
					.padding(top = 30.dp),
				listOfColors = listOfColors,
				highlight = creditFactor?.creditFactorID,
				showHighlight = true
			)
		}
	}
}

// This file holds part of the credit factor screens: the header card for one credit factor,
// and the top-level screen that wires the navigation, the view models and the app bar together.
@Composable
fun CreditFactorSummaryHeader(factor: CreditFactor?, dateText: String?) {
    // These are plain locals, not state. The when below rebuilds them on every composition, and
    // the Column then reads them.
    var creditFactorInfoDesc = ""
    var creditFactorTitle = ""
    var creditFactorInfoIconList: List<String> = emptyList()

    // Keyed on dateText, so a later dateText recomputes the shown date. A null or unparseable
    // dateText shows "--/--/----".
    val lastUpdatedDate = remember(dateText) {
        dateText?.toDateOrNull()?.let {
            ISO_MONTH_DATE_SHORT_FORMAT.format(it)
        } ?: "--/--/----"
    }

    // "--%" stays the value only for "payment-history" and "utilization" when formattedValue is
    // null. Every other branch overwrites it, and the else branch clears it to "".
    var valueText = "--%"
    var hideGradeDescription = false
    when (factor?.creditFactorID) {
        "payment-history" -> {
            creditFactorTitle = "Payment History"
            // valueText is replaced only when formattedValue is non-null; otherwise the "--%"
            // default remains.
            factor.formattedValue?.let { valueText = it }

            creditFactorInfoDesc = stringResource(id = R.string.payment_history_info)
            creditFactorInfoIconList = listOf("Pay your bills on time every time")
        }

        "credit-inquiries" -> {
            creditFactorTitle = "Credit Inquiries"
            // The value is compared with exactly 0.0, so a null value falls to the else branch and
            // shows formattedValue or "-". The hideGradeDescription flag does not remove the grade
            // pill. It widens the divider's bottom padding from 5dp to 15dp, shrinks the value
            // font from 40 to 24, and adds 5dp above the pill.
            if (factor.value == 0.0) {
                valueText = "No inquiries present"
                hideGradeDescription = true
            } else
                valueText = factor.formattedValue ?: "-"

            creditFactorInfoDesc = stringResource(id = R.string.credit_inquiries_sub_header)
            creditFactorInfoIconList = listOf(
                "Don’t open multiple credit cards in a short period of time",
                "If you’re shopping for a loan, keep all applications within a two-week window"
            )
        }

        "available-credit" -> {
            creditFactorTitle = "Available Credit"
            // Unlike the other branches, the fallback here is the literal "$--", and it is shown
            // when formattedValue is null.
            valueText = factor.formattedValue ?: "$--"

            creditFactorInfoDesc = stringResource(id = R.string.available_credit_info)
            creditFactorInfoIconList = listOf(
                "Increase your credit lines",
                "Spend less of your available credit"
            )
        }

        "utilization" -> {
            creditFactorTitle = "Credit Utilization"
            factor.formattedValue?.let { valueText = it }

            creditFactorInfoDesc = stringResource(id = R.string.utilization_info)
            creditFactorInfoIconList = listOf(
                "Reduce your total balances",
                "Increase your credit limits"
            )
        }

        "age-of-credit" -> {
            creditFactorTitle = "Age of Credit"
            valueText = factor.abbreviatedDisplayValue ?: "--"

            creditFactorInfoDesc = stringResource(id = R.string.age_of_credit_info)
            creditFactorInfoIconList = listOf("Don’t close old accounts if you don’t have to")
        }

        "negative-marks" -> {
            creditFactorTitle = "Negative Marks"
            // Follows the same zero test as "credit-inquiries": exactly 0.0 shows a sentence in
            // the smaller font, and anything else, including null, shows formattedValue or "-".
            if (factor.value == 0.0) {
                valueText = "No recent negative marks"
                hideGradeDescription = true
            } else
                valueText = factor.formattedValue ?: "-"

            creditFactorInfoDesc = stringResource(id = R.string.negative_marks_info)

            creditFactorInfoIconList = listOf(
                "Make payments on time",
                "Dispute errors on your credit report"
            )
        }

        else -> {
            // For a null factor or an unknown id, the title, value, description and tip list are
            // all empty. The card still renders, showing only the last-updated line and whatever
            // the grade fields give.
            valueText = ""
        }
    }

    // The modifier order matters here. shadow comes first so it is drawn beneath the white
    // background, and padding comes last so it insets the content inside that white area.
    Column(
        modifier = Modifier
            .shadow(elevation = 5.dp, shape = RectangleShape)
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 30.dp)
    ) {
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = creditFactorTitle,
            color = colorResource(id = com.zaltetro.R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
        )

        HorizontalDivider(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 15.dp,
                end = 0.dp,
                bottom = if (hideGradeDescription) 15.dp else 5.dp,
            ),
            color = colorResource(id = com.zaltetro.R.color.zaltetro_lt_divider_color)
        )

        // The smaller font is used whenever the value is a sentence such as "No inquiries
        // present". The larger font is kept for numeric values.
        val valueTextFontSize = if (hideGradeDescription) {
            fontDimensionResource(id = R.dimen.figma_common_font_24)
        } else fontDimensionResource(id = R.dimen.figma_common_font_40)

        Text(
            modifier = Modifier,
            text = valueText,
            color = colorResource(id = com.zaltetro.R.color.zaltetro_lt_deep_blue),
            fontSize = valueTextFontSize,
            fontFamily = dmSerif400,
            lineHeight = 0.8.em,
        )

        // Inside let, factor is non-null because gradeDescription was read from it. The band color
        // and its 20dp rounded background are applied before the inner padding, so the padding
        // sits inside the colored pill.
        factor?.gradeDescription?.let { gradeDescription ->
            Text(
                modifier = Modifier
                    .padding(top = if (hideGradeDescription) 5.dp else 0.dp)
                    .wrapContentHeight()
                    .background(factor.bandColor, RoundedCornerShape(20.dp))
                    .padding(
                        horizontal = 30.dp,
                        vertical = 5.dp
                    ),
                text = gradeDescription.uppercase(),
                color = colorResource(id = com.zaltetro.R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoBold,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Center,
            )
        }

        // lastUpdatedDate was computed by the remember block above and is "--/--/----" when
        // dateText is null or cannot be parsed.
        val lastUpdatedText = "LAST UPDATED ON $lastUpdatedDate"
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = lastUpdatedText,
            color = colorResource(id = com.zaltetro.R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
            fontFamily = latoRegular,
            letterSpacing = 1.2.sp,
        )
        // The description and tip list chosen by the when are passed on. For an unknown id both
        // are empty.
        CreditFactorInfo(creditFactorInfoDesc, creditFactorInfoIconList)
    }
}

/**
 * Entry composable that takes the navigation controller and both view models. It turns nullable
 * inputs into strings before passing them, together with showDetails and the context, to the
 * content lambda.
 */
@Composable
fun CreditFactorSummaryScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel,
    dateText: String?,
    showDetails: Boolean = false
) {
    // Reading lastUpdatedCreditFactorsDate.value as the remember key makes a new date recompute
    // this block. replace removes every "Z" character in the string, not only a trailing one, and
    // a null date stays null.
    val stringDate = remember(homeScreenViewModel.lastUpdatedCreditFactorsDate.value) {
        homeScreenViewModel.lastUpdatedCreditFactorsDate.value?.replace("Z", "")
    }

    val context = LocalContext.current

    // The check runs on each composition. While userAlerts is empty, the keyed-on-Unit effect
    // calls fetchCreditSimulators once. If alerts appear, the effect leaves the composition and is
    // cancelled if it is still running. If the alerts later become empty again, the effect starts
    // afresh.
    if (homeScreenViewModel.userAlerts.isEmpty()) {
        LaunchedEffect(Unit) {
            homeScreenViewModel.fetchCreditSimulators()
        }
    }
    // The leading action only pops the back stack. The app bar is elevated by 5dp over the content
    // passed in the trailing lambda.
    SpringTopAppBar(
        enabled = true,
        onLeadingClick = { navController.popBackStack() },
        elevated = true,
        elevation = 5.dp,
    ) {
        // The screen's dateText is the selected credit factor's id (the tab to open), and the
        // report date is the title under each factor's header.
        CreditFactorSummaryScreenLambda3(
            homeScreenViewModel, springViewModel, dateText ?: "", stringDate ?: "", showDetails,
            navController, context
        ).invoke()
    }
}

// Builds the credit factor summary content: tab row, pager of credit factor pages, and their lists.
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun CreditFactorSummaryScreenContent(
    creditFactors: List<CreditFactor>,
    selectedTab: String?,
    title: String?,
    accounts: List<AccountsDto>,
    showShimmerForSimulator: MutableState<Boolean>,
    showShimmerForAccounts: MutableState<Boolean>,
    userAlerts: List<UserAlertDto>,
    simulatorScore: Int?,
    isSimulatorEnabled: Boolean = false,
    disputeClicked: (accountId: String) -> Unit,
    accountClicked: (bureauRowId: String) -> Unit,
    creditInquiryClicked: () -> Unit,
    tabClicked: (String) -> Unit,
    pageViewByTab: (String) -> Unit,
) {
    // This list fixes both the tab order and the page order. creditFactors can arrive in any
    // order, because each page finds its factor by id.
    val tabIds = listOf(
        "payment-history", "credit-inquiries", "age-of-credit",
        "available-credit", "utilization", "negative-marks"
    )
    // indexOf gives -1 for a null or unknown selectedTab, which maps to page 0. For example,
    // "age-of-credit" gives 2, and null gives 0, which is "payment-history".
    val initialPage = tabIds.indexOf(selectedTab).takeIf { it != -1 } ?: 0
    // initialPage takes effect only when the pager state is first created, so a later change to
    // selectedTab does not move the pager.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { tabIds.size })
    // Holds the last tab id that was reported. It starts as "" so that the first page reached is
    // reported once.
    var selectedTabTitle by remember {
        mutableStateOf("")
    }
    val coroutineScope = rememberCoroutineScope()

    // rememberSaveable keeps the flag across configuration changes. isSimulatorEnabled only seeds
    // it the first time the state is created.
    var isExpanded by rememberSaveable {
        mutableStateOf(isSimulatorEnabled)
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HorizontalDivider(
            modifier = Modifier.height(0.5.dp),
            color = colorResource(id =R.color.zaltetro_lt_gray_lighten_1)
        )

        // Passing empty lambdas for indicator and divider removes the underline and the bottom
        // rule. Any selected-tab styling is left to the tabs lambda, which is handed pagerState,
        // tabClicked and the coroutine scope.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage, backgroundColor = Color.White,
            contentColor = Color.White, edgePadding = 0.dp,
            indicator = { },
            divider = { }
        ) {
            CreditFactorTabsLambda(tabIds, pagerState, tabClicked, coroutineScope).invoke()
        }

        // Reports a page view whenever the pager settles on another credit factor tab.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                val tabId = tabIds[page]
                // Two guards apply. The first stops repeat reports for the tab already recorded.
                // The second skips, without recording, any tab with no matching factor, so moving
                // to a tab the list lacks reports nothing.
                if (tabId != selectedTabTitle && creditFactors.any { it.creditFactorID == tabId }) {
                    selectedTabTitle = tabId
                    pageViewByTab(tabId)
                }
            }
        }

        // beyondViewportPageCount = 0 means no pages beyond the visible ones are composed ahead of
        // time. The 20dp pageSpacing separates neighbouring pages while swiping.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth(),
            state = pagerState,
            beyondViewportPageCount = 0,
            pageSpacing = 20.dp,
            verticalAlignment = Alignment.Top
        ) { page ->
            val creditFactor = creditFactors.find { it.creditFactorID == tabIds[page] }
            // creditFactor is null when the list has no factor with this page's id. In that case
            // the header, footer and simulator items are still composed, receiving null.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                HorizontalDivider(
                    modifier = Modifier.height(0.5.dp),
                    color =colorResource(id =R.color.zaltetro_lt_gray_lighten_1)
                )

                val listState = rememberLazyListState()
                // When the flag is set, the list scrolls to index 2, which is the simulator item,
                // because the items are header, footer, simulator and detail, in that order. The
                // effect is keyed on isExpanded, so it runs again only when the flag changes while
                // the page stays composed.
                if (isExpanded) {
                    LaunchedEffect(isExpanded) {
                        if (isExpanded) listState.animateScrollToItem(index = 2)
                    }
                }

                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(bottom = 30.dp)
                ) {
                    item {
                        // Each item helper returns a value that is invoked with the LazyItemScope
                        // as its receiver. title here is the screen's title argument, passed to
                        // every page's header.
                        CreditFactorHeaderItem(creditFactor, title).invoke(this)
                    }
                    item { CreditFactorFooterItem(creditFactor, creditInquiryClicked).invoke(this) }
                    item {
                        CreditSimulatorItem(
                            showShimmerForSimulator, userAlerts, creditFactor,
                            simulatorScore
                        ).invoke(this)
                    }
                    // The detail item is added only when both the factor and its value are
                    // non-null. Otherwise the list ends after the simulator item, with three
                    // entries.
                    if (creditFactor != null && creditFactor.value != null)
                        item {
                            CreditFactorDetailItem(
                                creditFactor, accounts,
                                showShimmerForAccounts, disputeClicked, accountClicked
                            ).invoke(this)
                        }
                }
            }
        }
    }
}

/**
 * Creates a new MutableState that is not remembered, so the caller decides where it lives.
 */
private fun createBooleanState(z: Boolean): MutableState<Boolean> {
    return mutableStateOf(z)
}

/**
 * Returns the current value of the given state. Reading it inside composition registers a read of
 * that state.
 */
private fun readBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing a new value to the state object updates every composable that reads this same
 * MutableState.
 */
internal fun writeBooleanState(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

/**
 * Returns the size of the list, whatever its element type.
 */
private fun countTabTitles(tabTitles: List<*>): Int {
    return tabTitles.size
}

/**
 * Returns the current string held by the state.
 */
internal fun readStringState(state: MutableState<String>): String {
    return state.value
}

/**
 * Preview with a single "negative-marks" factor, no accounts, no alerts and no-op callbacks. Both
 * shimmer flags are remembered as false, so the preview shows content rather than loading
 * placeholders.
 */
@Preview(showBackground = true)
@Composable
fun CreditFactorSummaryScreenPreview() {
    val creditFactorList = remember { mutableStateListOf(
        CreditFactor(
            "negative-marks",
            bandColor = Color(0xFF00FFFF),
            gradeDescription = "2"
        )
    ) }
    val accountsDtoList = listOf<AccountsDto>()
    val showCreditFactorSummaryGrayedOut = remember { mutableStateOf(false) }
    val showSkeletonLoaderState = remember { mutableStateOf(false) }

    // The arguments are positional. The grayed-out flag fills showShimmerForSimulator and the
    // skeleton flag fills showShimmerForAccounts. The simulator score is 0, and isSimulatorEnabled
    // is false, so there is no automatic scroll to the simulator item.
    CreditFactorSummaryScreenContent(
        creditFactorList,
        "negative-marks",
        null,
        accountsDtoList,
        showCreditFactorSummaryGrayedOut,
        showSkeletonLoaderState,
        emptyList(),
        0,
        false,
        {},
        {},
        {},
        {},
        {}
    )
}

/**
 * Emits two question-and-answer pairs and a button straight into the caller's Column. The answers
 * come from the string resources for hard and soft inquiries.
 */
@Composable
@Suppress("FunctionName")
fun CreditInquirySubHeader(
    creditInquiryClicked: () -> Unit
) {
    Text(
        "What is a hard inquiry?",
        modifier = Modifier.padding(top = 24.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_19),
        fontFamily = latoBold,
        letterSpacing = 1.2.sp,
        textAlign = TextAlign.Start
    )

    // The top padding is 24dp - 4dp = 20dp, so each answer sits 4dp closer to its question than
    // the question sits to the block above it.
    Text(
        stringResource(R.string.credit_inquiry_hard),
        modifier = Modifier.padding(top = 24.dp - 4.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoRegular,
        textAlign = TextAlign.Start
    )

    Text(
        "What is a soft inquiry?",
        modifier = Modifier.padding(top = 24.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_19),
        fontFamily = latoBold,
        letterSpacing = 1.2.sp,
        textAlign = TextAlign.Start
    )

    Text(
        stringResource(R.string.credit_inquiry_soft),
        modifier = Modifier.padding(top = 24.dp - 4.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = latoRegular,
        textAlign = TextAlign.Start
    )

    // The click is forwarded to creditInquiryClicked with no argument. The 15dp bottom padding
    // separates the button from the footer's divider.
    HighlightedTextButton(
        modifier = Modifier.padding(top = 24.dp, bottom = 15.dp),
        buttonText = "Learn more about credit inquiries",
        onClick = { creditInquiryClicked() }
    )
}

/**
 * The list may be null and is passed through unchanged. The content object is built from the list
 * and the dispute callback, and its Content() is called with that object as the receiver inside
 * the card.
 */
@Composable
fun InquiriesByAccount(list: List<Inquiry>?, disputeClicked:(String) -> Unit) {

    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .padding(horizontal = 20.dp),
               shape = RoundedCornerShape(
            12.dp
        ),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(id = R.color.white)
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)
    ){

        with(InquiriesByAccountContent(list, disputeClicked)) { Content() }
    }
}




/**
 * Wraps its rows in a Column of its own and ends with a divider, so consecutive accounts are
 * separated when this item is repeated in a list.
 */
@Composable
fun NegativeMarksAccountsListItem(account: AccountsDto, accountClicked: (String) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val creditorName = account.creditorName ?: "-"

        val fontDimension = fontDimensionResource(id = R.dimen.figma_common_font_14)

        // Tapping the creditor name reports the account's uniqueAccountIdentifier. A null creditor
        // name is shown as "-", but the tap still works.
        UnderlinedText(text = creditorName, fontSize = fontDimension,
            modifier = Modifier
            .padding(top = 5.dp)
            .clickable { accountClicked(account.uniqueAccountIdentifier) }
        )

        // Delinquent takes priority over derogatory. An account with both flags set shows
        // "Delinquent", and a null negativeMarks shows "Good".
        val status = if (account.negativeMarks?.isDelinquent == true) {
            "Delinquent"
        } else if (account.negativeMarks?.isDerogatory == true) {
            "Derogatory"
        } else {
            "Good"
        }

        // Either flag selects the salmon color, so the color agrees with any status other than
        // "Good".
        val statusColor = if (account.negativeMarks?.isDelinquent == true || account.negativeMarks?.isDerogatory == true) {
            colorResource(id = R.color.zaltetro_lt_electric_salmon)
        } else {
            colorResource(id = R.color.zaltetro_lt_deep_blue)
        }


        AccountInformationRow(
            title = "Status",
            value = status,
            valueColor = statusColor
        )

        // A null negativeMarks or a null payStatusText shows "--".
        val details = account.negativeMarks?.payStatusText ?: "--"

        AccountInformationRow(
            title = "Details",
            value = details,
        )

        HorizontalDivider(
            modifier = Modifier.padding(vertical = 15.dp)
        )

    }
}

/**
 * Same card shell as the other by-account cards. The content object is given the shimmer state,
 * the accounts, the label and both callbacks, and is then invoked with that object as the
 * receiver.
 */
@Composable
fun NegativeMarksByAccount(accounts: List<AccountsDto>, disputeClicked:(String) -> Unit, accountClicked: (String) -> Unit, showShimmerForAccounts: MutableState<Boolean>) {
    val disputeText = remember { "Dispute an Error" }

    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(
            12.dp
        ),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(id = R.color.white)
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)
    ){
       with(NegativeMarksByAccountColumnContent(showShimmerForAccounts, accounts, disputeText, disputeClicked, accountClicked)) { invoke() }
    }

}

@Composable
fun PaymentHistoryCalculation(
    creditFactor: CreditFactor?
) {
    Row(modifier = Modifier
        .padding(top = 30.dp)
        .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween) {
        Column(modifier = Modifier
            .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = "ON TIME PAYMENTS",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Start
            )
            Text(
                text = creditFactor?.onTimePayments ?: "--",
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )
        }
        Column(modifier = Modifier
            .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = "TOTAL PAYMENTS",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp,
                textAlign = TextAlign.Start
            )
            Text(
                text = creditFactor?.totalPayments ?: "--",
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start
            )
        }
    }

    Text(
        text = "YOUR ON TIME PAYMENTS",
        modifier = Modifier.padding(top = 15.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.2.sp,
        textAlign = TextAlign.Start
    )
    Text(
        text = creditFactor?.formattedValue ?: "--",
        modifier = Modifier.padding(top = 4.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        textAlign = TextAlign.Start
    )
}

/**
 * Unlike the other by-account cards, this one takes the shimmer state before the callbacks. Its
 * content call uses named arguments, so the order of the parameters does not affect the call.
 */
@Composable
fun PaymentsByAccount(
    creditFactor: CreditFactor?,
    accounts: List<AccountsDto>,
    showShimmerForAccounts: MutableState<Boolean>,
    disputeClicked: (String) -> Unit,
    accountClicked: (String) -> Unit
) {
    val disputeText = remember { "Dispute an Error" }
    ElevatedCard(
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = colorResource(id = R.color.white)),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 5.dp)
    ) {
        // The content is invoked with the card's ColumnScope. accountClicked is passed on under
        // the name onAccountClick.
        PaymentsByAccountColumnContent(
            isLoading = showShimmerForAccounts,
            factor = creditFactor,
            disputeAnErrorText = disputeText,
            accounts = accounts,
            disputeClicked = disputeClicked,
            onAccountClick = accountClicked
        ).invoke(this)
    }
}

/**
 * Has no container or divider of its own, unlike the negative-marks row. Its five elements are
 * emitted straight into whatever layout repeats them.
 */
@Composable
fun PaymentsByAccountListItem(
    account: AccountsDto,
    accountClicked: (String) -> Unit
) {
    val accountName = account.creditorName ?: "-"
    val modifier = Modifier
        .padding(top = 5.dp)
    // The modifier is built with padding before clickable, so the tap area covers the 5dp top
    // padding as well as the text.
    UnderlinedText(
        text = accountName,
        modifier = modifier.clickable {
            accountClicked(account.uniqueAccountIdentifier)
        },
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14)
    )

    // The counts are turned into strings with toString() and are not localized or otherwise
    // formatted here.
    AccountInformationRow(
        title = "On Time",
        value = account.onTimePayments.toString(),
    )

    AccountInformationRow(
        title = "Missed",
        value = account.missedPaymentsCount.toString(),
    )

    AccountInformationRow(
        title = "Total",
        value = account.totalPayments.toString(),
    )

    // onTimePercentage is interpolated as is and followed by "%". Any rounding must already be
    // present in the value.
    AccountInformationRow(
        title = "On Time %",
        value = "${account.onTimePercentage}%",
    )
}

/**
 * Same card shell as the other by-account cards. The content is called directly inside the card's
 * ColumnScope and not through invoke.
 */
@Composable
fun UtilizationByAccount(factor: CreditFactor?, accounts: List<AccountsDto>,
                                 disputeClicked:(String)->Unit, accountClicked: (String)->Unit
                                 , showShimmerForAccounts : MutableState<Boolean>
){
    val errorText = remember { "Dispute an Error" }

    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.elevatedCardColors(
            colorResource(R.color.white)
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 5.dp
        )
    ) {
        // The arguments are positional, with accountClicked before disputeClicked. Both are
        // (String) -> Unit, so the compiler would not catch the two being swapped.
        UtilizationByAccountContent(showShimmerForAccounts,factor,errorText,accounts,accountClicked,disputeClicked)
    }
}

/**
 * Labels and values are laid out in two separate Rows rather than as label-value columns. Each
 * Text has weight(1f), so the balance and limit line up under their labels at the row's midpoint.
 */
@Composable
fun UtilizationCalculation(factor: CreditFactor?){
    Row(
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "CREDIT CARD BALANCES",
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_12),
            fontFamily = latoRegular,
            letterSpacing = 1.2.sp,
            textAlign = TextAlign.Start
        )
        Text(
            text = "CREDIT CARD LIMITS",
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_12),
            fontFamily = latoRegular,
            letterSpacing = 1.2.sp,
            textAlign = TextAlign.Start
        )
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The balance and limit are preformatted strings, each falling back to "--". The label row
        // above fixes the order: balance on the left, limit on the right.
        Text(
            text = factor?.overallBalance ?:"--",
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_24),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start
        )
        Text(
            text = factor?.overallLimit?:"--",
            modifier = Modifier
                .weight(1f)
                .padding(top = 4.dp),
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_24),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start
        )
    }
    Text(
        text = "YOUR UTILIZATION",
        modifier = Modifier.padding(top = 15.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.2.sp,
        textAlign = TextAlign.Start
    )
    
    // formattedValue is the utilization figure as stored. This composable does no division of
    // balance by limit.
    Text(
        text = factor?.formattedValue?:"--",
        modifier = Modifier.padding(top = 4.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        textAlign = TextAlign.Start
    )
}

