package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.HighlightedTextButton
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

private fun createBooleanState(z: Boolean): MutableState<Boolean> {
    return mutableStateOf(z)
}

/**
 * A read during composition subscribes the caller to later writes.
 */
private fun readBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun writeBooleanState(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

private fun countTabTitles(tabTitles: List<*>): Int {
    return tabTitles.size
}

internal fun readStringState(state: MutableState<String>): String {
    return state.value
}

@Preview(showBackground = true)
@Composable
fun CreditFactorSummaryScreenPreview() {
    // `remember` keeps this list across recompositions. Its one entry uses the same id string that
    // is passed as the second argument below.
    val creditFactorList = remember { mutableStateListOf(
        CreditFactor(
            "negative-marks",
            factorValueColor = Color(0xFF00FFFF),
            factorValueMessageId = "2"
        )
    ) }
    val accountsDtoList = listOf<AccountsDto>()
    val showCreditFactorSummaryGrayedOut = remember { mutableStateOf(false) }
    val showSkeletonLoaderState = remember { mutableStateOf(false) }

    // All arguments are positional, and several have the same type (the five `{}` lambdas).
    // Reordering the parameters of `CreditFactorSummaryScreenContent` would still compile but
    // would silently swap them.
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
 * This emits several sibling composables with no container of its own. The caller's layout decides
 * how they stack, so it needs a vertical parent like a Column to read top to bottom.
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

    // Top padding is 24dp minus 4dp, so 20dp. Each body text sits slightly closer to its own
    // heading than that heading sits to the block above it.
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

    HighlightedTextButton(
        modifier = Modifier.padding(top = 24.dp, bottom = 15.dp),
        text = "Learn more about credit inquiries",
        onClick = { creditInquiryClicked() }
    )
}
