package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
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

/**
 * Shows delinquent and derogatory counts side by side, then the negative-marks total. A null
 * factor, or any null field, shows "--" instead of a number.
 */
@Composable
fun NegativeMarksCalculation(factor: CreditFactor?) {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Both columns take weight 1f, so each gets half the row's width whatever the digit count,
        // keeping the two labels aligned.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = "DELINQUENT",
                textAlign = TextAlign.Start,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp
            )
            // The "--" fallback covers both a missing factor and a missing count, so zero still
            // shows as "0".
            Text(
                text = factor?.delinquentAccounts?.toString() ?: "--",
                textAlign = TextAlign.Start,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = "DEROGATORY",
                textAlign = TextAlign.Start,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                letterSpacing = 1.2.sp
            )
            Text(
                text = factor?.derogatoryAccounts?.toString() ?: "--",
                textAlign = TextAlign.Start,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }

    // These texts are emitted straight into the caller's layout, not into a wrapper here. They
    // only stack below the row when the caller places them in a Column.
    Text(
        text = "NEGATIVE MARKS",
        textAlign = TextAlign.Start,
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.2.sp,
        modifier = Modifier.padding(top = 15.dp)
    )
    // formattedValue is shown as given, with no formatting applied here.
    Text(
        text = factor?.formattedValue ?: "--",
        textAlign = TextAlign.Start,
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        modifier = Modifier.padding(top = 4.dp)
    )
}
