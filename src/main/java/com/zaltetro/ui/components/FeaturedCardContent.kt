/*
 * Draws the body of a featured recommendation card as a padded column: a rounded, white-outlined
 * "FAST FUNDING" tag followed by three label and value rows. Only the last row reads the dto,
 * showing its potential new APR; the loan amount and term rows use fixed text.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource

internal class FeaturedCardContent(private val dto:RecommendationDto){
    @Composable operator fun invoke(outlinedCardScope:ColumnScope){
        // The column's own 10 dp padding keeps every child off the card edges.
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Border comes before padding in the chain, so the 20 by 4 dp padding sits inside the
            // rounded outline and the text never touches it.
            Text(text = "FAST FUNDING",
                Modifier.wrapContentHeight().border(1.dp, colorResource(R.color.white),
                    RoundedCornerShape(15.dp)).padding(horizontal = 20.dp, vertical = 4.dp),
                color = colorResource(R.color.white),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoBold,
                letterSpacing = 1.1.sp,
                textAlign = TextAlign.Center)

            // Fixed strings, so changing these values needs no dto field.
            FeaturedOpportunityInformationRow("Loan Amount", "Up to $50,000")
            FeaturedOpportunityInformationRow("Loan Term", "Up to 5 years")
            // Cached under dto.potentialNewApr, so the text is rebuilt only when that value
            // changes. A null APR shows "--", and 7.99 shows "7.99%".
            val newApr = remember(dto.potentialNewApr) {
                if (dto.potentialNewApr == null) "--"
                else "${dto.potentialNewApr}%"
            }
            // This row alone passes true and the larger 18 font dimension, unlike the two rows
            // above.
            FeaturedOpportunityInformationRow("Potential APR", newApr, true, fontDimensionResource(R.dimen.figma_common_font_18))
        }
    }
}
