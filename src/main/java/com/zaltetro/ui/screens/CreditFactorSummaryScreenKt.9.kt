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

/**
 * Card that wraps the credit card balance, limit and utilization figures for one credit factor.
 * The shimmer flag is passed as state rather than a plain Boolean so the content can read its
 * current value.
 */
@Composable
fun UtilizationByAccount(factor: CreditFactor?, accounts: List<AccountsDto>,
                                 disputeClicked:(String)->Unit, accountClicked: (String)->Unit
                                 , showShimmerForAccounts : MutableState<Boolean>
){
    // The label is also the string handed to disputeClicked, so changing its wording changes what
    // the dispute handler receives. Its value is fixed, so it is never empty.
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
        utilizationByAccountContent(showShimmerForAccounts,factor,errorText,accounts,accountClicked,disputeClicked)
    }
}

@Composable
fun UtilizationCalculation(factor: CreditFactor?){
    // Both headers take weight 1f, so each gets half the row. The value row below uses the same
    // weights, which keeps each figure under its own header.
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
        // Shows "--" when factor is null or has no overall balance. The limit and utilization
        // figures below fall back the same way.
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
    
    Text(
        text = factor?.formattedValue?:"--",
        modifier = Modifier.padding(top = 4.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = com.zaltetro.util.fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        textAlign = TextAlign.Start
    )
}

/**
 * Draws the figures, or a placeholder while the shimmer flag is set, followed by the dispute link.
 */
@Composable
private fun utilizationByAccountContent(
    showShimmerForAccounts: MutableState<Boolean>,
    factor: CreditFactor?,
    errorText: String,
    accounts: List<AccountsDto>,
    accountClicked: (String) -> Unit,
    disputeClicked: (String) -> Unit
) {
    AnimatedShimmerContent(
        showShimmer = showShimmerForAccounts.value,
        shimmerContent = { modifier -> ShimmerForBalanceLimitsByAccount(modifier) },
        content = {
            Column(
                Modifier.padding(horizontal = 15.dp)
            ) {
                // While the shimmer flag is set the figures are left out, and the dispute link
                // below is still emitted. The flag is read inside the content lambda, so a change
                // to it recomposes this block.
                if (!showShimmerForAccounts.value)
                    UtilizationCalculation(factor)
                if (!errorText.isNullOrEmpty())
                    // The dispute callback receives the label text, not an account identifier.
                    ErrorGenericText(errorText) { disputeClicked(errorText) }
            }
        }
    )
}
