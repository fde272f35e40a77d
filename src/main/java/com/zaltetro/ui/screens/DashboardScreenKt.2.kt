package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.ui.components.JaggedDonutChart
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

// Credit factor breakdown tooltip: a close button, a title, a description and a donut chart
// colored by each credit factor's band (light gray when a factor is missing).
@Composable
fun CreditFactorBreakDownToolTip(
    creditFactorsList: SnapshotStateList<CreditFactor>,
    onDismissClick: () -> Unit
) {

    // The colors always hold six entries in this fixed order, whatever order or size
    // creditFactorsList has. If an ID appears twice, find keeps the first match. If an ID is
    // absent, that slot falls back to light gray instead of being dropped.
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

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A full-width Box with TopEnd pins the close icon to the right edge instead of the
        // Column's center.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                imageVector = Icons.Default.Close,
                contentDescription = "",
                modifier = Modifier
                    .size(25.dp)
                    .clickable {
                        // The tooltip does not hide itself; the caller must remove it in
                        // onDismissClick.
                        onDismissClick()
                    },
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }

        // fillMaxWidth with TextAlign.Start left-aligns the title even though the Column centers
        // its children.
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

        // The text says "six" factors, which matches the six colors passed to the chart.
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

        // The chart gets the colors in the fixed factor order built above, not in the order of
        // creditFactorsList.
        JaggedDonutChart(
            modifier = Modifier
                .padding(top = 20.dp),
            colors = colors
        )
    }
}
