package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Must be called inside an AnimatedVisibilityScope. A null factor is allowed, and every value then
 * shows "--".
 */
@Composable
fun AnimatedVisibilityScope.CreditFactorsCardContent(
    factor: CreditFactor?,
    buttonText: String,
    onSeeDetailsClicked: (String, String) -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // This column carries the 16dp side and 20dp vertical inset for all content except the
        // bottom divider.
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

            // Takes the description text followed by the list of tips shown under it.
            CreditFactorInfo(
                stringResource(R.string.utilization_info),
                listOf("Reduce your total balances","Increase your credit limits"),
            )

            // Horizontal divider
            HorizontalDivider(
                color = colorResource(R.color.zaltetro_lt_gray_lighten_1),
                modifier = Modifier.padding(vertical = 15.dp)
            )

            // SpaceBetween pins the balances column to the start edge and the limit column to the
            // end edge.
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

                    // Shows "--" when factor or overallLimit is null, matching the balance column.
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

            // Shows "--" when factor or formattedValue is null. The text is shown as given, with
            // no formatting here.
            Text(
                text = factor?.formattedValue ?: "--",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = com.zaltetro.R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Start,
            )

            // Keyed on both inputs, so the button keeps the same click lambda across
            // recompositions and gets a new one only when the callback or label changes. A caller
            // that passes a fresh lambda on every recomposition rebuilds it each time.
            val seeDetailsAction = remember(onSeeDetailsClicked, buttonText) {
                createSeeDetailsAction(buttonText, onSeeDetailsClicked)
            }

            PrimaryButton(
                text = buttonText,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth(),
                onClick = seeDetailsAction
            )
        }

        // Sits outside the padded column, so this divider spans the full card width with no inset.
        HorizontalDivider(
            color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
        )

    }

}

/**
 * Always reports "utilization" as the first argument, with the button label as the second. The
 * result is typed () -> Unit to match onClick.
 */
private fun createSeeDetailsAction(buttonText: String, onSeeDetailsClicked: (String, String) -> Unit) = {
    onSeeDetailsClicked("utilization", buttonText)
    Unit
}
