/*
 * Renders the expanded body of one recall as a column of four texts: a bold "Issue" heading over
 * the recall's consequence summary, then a bold "Solution" heading over its corrective summary.
 * The class is a composable function value that takes an animated-visibility scope, so it can be
 * passed wherever such content lambdas are expected.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.Recall
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Holds the recall to show; each recall needs its own instance, since nothing else feeds the
 * texts.
 */
class RecallDetails(private val recall: Recall) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // All four texts share colour, size and alignment and differ only in font and top
            // padding: the headings use bold Lato, and the second heading sits 20 dp below the
            // text above it instead of 10 dp.
            Text(
                text = "Issue",
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoBold,
                textAlign = TextAlign.Start
            )
            // A null consequence summary falls back to an empty string, so the column keeps all
            // four rows even when the recall has no text.
            Text(
                text = recall.consequenceSummary ?: "",
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start
            )
            Text(
                text = "Solution",
                modifier = Modifier.padding(top = 20.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoBold,
                textAlign = TextAlign.Start
            )
            Text(
                text = recall.correctiveSummary ?: "",
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start
            )
        }
    }
}
