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

/**
 * Wraps the per-account age-of-credit content in an elevated white card. The shimmer flag is
 * passed on as the MutableState itself, not its current value.
 */
@Composable
fun AgeOfCreditByAccount(
    creditFactor: CreditFactor?,
    accounts: List<AccountsDto>,
    disputeClicked: (String) -> Unit,
    accountClicked: (String) -> Unit,
    showShimmerForAccounts: MutableState<Boolean>
) {
    val disputeText = remember {
        "Dispute an Error"
    }

    // The padding comes before the card's own surface, so it acts as outer spacing around the card
    // rather than inset content.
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
        // accountClicked and disputeClicked are both (String) -> Unit, so swapping them here would
        // still compile. Keep accountClicked on scrollToAccount and disputeClicked on
        // openWebViewForDisputeUrl.
        AgeOfCreditByAccountLambda(
            showShimmerForAccounts = showShimmerForAccounts,
            creditFactor = creditFactor,
            disputeText = disputeText,
            accountsList = accounts,
            scrollToAccount = accountClicked,
            openWebViewForDisputeUrl = disputeClicked
        )
    }

}

@Composable
fun AgeOfCreditCalculation(creditFactor: CreditFactor?) {
    Row(
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Both columns have weight 1f, so each takes half the row width whatever the text length.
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
            // Shows "--" if creditFactor, reportedDate or the parsed date is null. Otherwise the
            // date is formatted with the short month-year formatter.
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
            // Shows "--" if creditFactor, oldestOpenDate or the parsed date is null, using the
            // same formatter as the report date.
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

    // These two Texts sit outside the Row, so this function emits several root nodes. The caller
    // must place it inside a Column, or the labels will overlap the Row.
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
    // A null abbreviatedDisplayValue falls back to "--". Any non-null value is shown unchanged.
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
 * Wraps the per-account available-credit content in the same card styling as AgeOfCreditByAccount.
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
        // accountClicked and disputeClicked share the type (String) -> Unit, so the compiler
        // cannot catch them being swapped. Keep accountClicked on scrollToAccount and
        // disputeClicked on openWebViewForDisputeUrl.
        AvailableCreditByAccountLambda(
            showShimmerForAccounts = showShimmerForAccounts,
            creditFactor = creditFactor,
            disputeText = disputeText,
            accountsList = accounts,
            scrollToAccount = accountClicked,
            openWebViewForDisputeUrl = disputeClicked
        )
    }
}
