/*
 * Renders a later lazy-list item of the dispute guidance. It shows a paragraph about notifying the
 * company that supplied the wrong information, then a serif heading about what follows a filed
 * dispute, then that section's opening sentence. It uses the same padded column, color resource
 * and font resources as the other dispute items, so spacing and typography match when the items
 * are stacked.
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
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/* Compose Kotlin lambda */
object DisputeCenterScreenLambda3 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 16dp top gap is smaller than the 24dp used before headings, which visually ties
            // this paragraph to the content above it. The 1.1em line height scales with the font
            // size.
            Text(
                text = "It’s also a good idea to notify the company that provided the incorrect information, such as your bank or credit card issuer, especially if the error is due to fraud or identity theft.",
                modifier = Modifier.padding(top = 16.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                lineHeight = 1.1.em
            )
            // This heading uses the shared section heading style: a 24dp top gap, the 24 font
            // dimension and dmSerif400.
            Text(
                text = "What to expect after you file a dispute",
                modifier = Modifier.padding(top = 24.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                fontFamily = dmSerif400
            )
            // The 10dp gap keeps this intro close to its heading. The text ends in a colon that
            // leads into content placed after this item.
            Text(
                text = "It can take up to 30 days for TransUnion to investigate your dispute. Here’s how the process usually works: ",
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                lineHeight = 1.1.em
            )
        }
    }
}
