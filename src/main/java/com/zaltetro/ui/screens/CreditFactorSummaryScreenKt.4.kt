package com.zaltetro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.Constants.ISO_MONTH_DATE_SHORT_FORMAT
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.toDateOrNull
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

// This file holds part of the credit factor screens: the header card for one credit factor,
// and the top-level screen that wires the navigation, the view models and the app bar together.
@Composable
fun CreditFactorSummaryHeader(factor: CreditFactor?, dateText: String?) {
    // These are filled inside the when because stringResource can only be called during
    // composition.
    var creditFactorInfoDesc = ""
    var creditFactorTitle = ""
    var creditFactorInfoIconList: List<String> = emptyList()

    // Computed only on first composition because remember has no keys, so a later dateText does
    // not change the shown date. A null or unparseable dateText shows "--/--/----".
    val lastUpdatedDate = remember {
        dateText?.toDateOrNull()?.let {
            ISO_MONTH_DATE_SHORT_FORMAT.format(it)
        } ?: "--/--/----"
    }

    // Payment history and utilization keep this placeholder when formattedValue is null. The other
    // branches set their own fallback.
    var valueText = "--%"
    var hideGradeDescription = false
    when (factor?.creditFactorID) {
        "payment-history" -> {
            creditFactorTitle = "Payment History"
            factor.formattedValue?.let { valueText = it }

            creditFactorInfoDesc = stringResource(id = R.string.payment_history_info)
            creditFactorInfoIconList = listOf("Pay your bills on time every time")
        }

        "credit-inquiries" -> {
            creditFactorTitle = "Credit Inquiries"
            // An exact zero swaps the number for a phrase. The flag then shrinks the value font
            // from 40 to 24, widens the divider's bottom gap from 5dp to 15dp, and adds 5dp above
            // the grade badge. The badge itself still shows whenever gradeDescription is non-null.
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
            // A null or unknown id leaves the title, description and tip list empty and blanks the
            // value, so CreditFactorInfo receives empty inputs.
            valueText = ""
        }
    }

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

        val valueTextFontSize = if (hideGradeDescription) {
            fontDimensionResource(id = R.dimen.figma_common_font_24)
        } else fontDimensionResource(id = R.dimen.figma_common_font_40)

        // A 0.8em line height packs lines tighter than the font size. For example, a 40sp value
        // gets a 32sp line.
        Text(
            modifier = Modifier,
            text = valueText,
            color = colorResource(id = com.zaltetro.R.color.zaltetro_lt_deep_blue),
            fontSize = valueTextFontSize,
            fontFamily = dmSerif400,
            lineHeight = 0.8.em,
        )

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

        val lastUpdatedText = "LAST UPDATED ON $lastUpdatedDate"
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = lastUpdatedText,
            color = colorResource(id = com.zaltetro.R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
            fontFamily = latoRegular,
            letterSpacing = 1.2.sp,
        )
        CreditFactorInfo(creditFactorInfoDesc, creditFactorInfoIconList)
    }
}

@Composable
fun CreditFactorSummaryScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel,
    dateText: String?,
    showDetails: Boolean = false
) {
    // Keyed on the date value so it recomputes when that value changes. Every "Z" in the string is
    // removed, not only a trailing one, before toDateOrNull parses it.
    val stringDate = remember(homeScreenViewModel.lastUpdatedCreditFactorsDate.value) {
        homeScreenViewModel.lastUpdatedCreditFactorsDate.value?.replace("Z", "")
    }

    val context = LocalContext.current

    // Keyed on Unit, so the fetch runs once while this branch stays in composition. Recompositions
    // do not repeat it. If userAlerts becomes non-empty, the effect leaves composition and is not
    // restarted.
    if (homeScreenViewModel.userAlerts.isEmpty()) {
        LaunchedEffect(Unit) {
            homeScreenViewModel.fetchCreditSimulators()
        }
    }
    SpringTopAppBar(
        testTag = true,
        onBackPress = { navController.popBackStack() },
        liveChatIcon = {},
        Elevation = 5.dp,
    ) {

        val state = rememberScrollState()
        Column(
            modifier = Modifier
                .verticalScroll(state)
        ) {
            val factorData by homeScreenViewModel.creditFactors
                .observeAsState(listOf())
            // The screen's dateText is matched against creditFactorID, not used as a date. With no
            // match, or before creditFactors first emits (the initial list is empty),
            // selectedFactor is null and the header falls to the else branch.
            val selectedFactor = factorData.find { it.creditFactorID == dateText }
            CreditFactorSummaryHeader(factor = selectedFactor, dateText = stringDate)
            // Defaults to false, so only the header shows unless the caller asks for the detail
            // section.
            if (showDetails) {
                SpringUsingGraphQlUpdate(
                    homeScreenViewModel = homeScreenViewModel,
                    springVm = springViewModel,
                    stringDate = stringDate,
                    creditFactors = selectedFactor,
                    context = context,
                    navController = navController,
                    comingFromScreen = "NewTier1"

                )
            }
        }
    }
}
