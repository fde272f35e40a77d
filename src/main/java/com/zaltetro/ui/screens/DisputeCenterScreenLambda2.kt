/*
 * Renders one lazy-list item that holds the opening block of the dispute guidance: a serif
 * heading, an explanatory paragraph and a bold lead-in line for the typical dispute examples. The
 * object is a stateless singleton, and its invoke has the shape of LazyItemScope item content, so
 * the same instance can be handed to a lazy list as an item. Colors and font sizes are resolved
 * from Android resources during composition, so the item follows whatever those resources define
 * for the current configuration.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.zaltetro.R
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/* Compose Kotlin lambda */
object DisputeCenterScreenLambda2 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The 20dp horizontal padding insets all three texts equally. Arrangement.Top adds no
        // space between children, so the vertical gaps come only from each Text's own padding.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 24dp top gap, the 24 font dimension and dmSerif400 give this the same heading
            // style as the headings in the other dispute items.
            Text(
                text = "When should you file a dispute?",
                modifier = Modifier.padding(top = 24.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400
            )
            // Line height is given in em, so it scales with the resolved font size: if the 16
            // dimension resolved to 16sp, lines would sit 17.6sp apart.
            Text(
                text = "If you see incorrect, inaccurate or incomplete information on your credit report, you may want to dispute it for free with TransUnion.",
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                lineHeight = 1.1.em
            )
            // This is the only bottom padding in the column, which keeps the lead-in a fixed 8dp
            // from whatever the list places after this item.
            Text(
                text = "Examples of typical disputes:",
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_18),
                fontFamily = latoBold
            )
        }
    }
}
