package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

// Lays out the available credit figures: total limit and credit used side by side,
// followed by the remaining available credit.
@Composable
fun AvailableCreditCalculation(availableCredit: CreditFactor) {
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

    // This label and the value below are emitted after the Row, not inside it, so where they land
    // depends on the caller's layout. In a Column they stack under the two figures.
    Text(
        text = "AVAILABLE CREDIT",
        modifier = Modifier.padding(top = 15.dp),
        color = colorResource(com.zaltetro.R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.2.sp,
        textAlign = TextAlign.Start
    )
    Text(
        text = availableCredit.formattedValue ?: "--",
        modifier = Modifier.padding(top = 4.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        textAlign = TextAlign.Start
    )
}
