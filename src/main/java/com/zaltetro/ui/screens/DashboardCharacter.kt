/*
 * Renders a single character as large deep-blue serif text, moved upward by the
 * credit_score_text_offset dimension.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.util.fontDimensionResource

@Composable
internal fun DashboardCharacter(c: Char) {
    // lineHeight 1.0em makes the line exactly as tall as the font size. The offset is negated so
    // the glyph moves up rather than down, and clip then cuts off anything drawn outside the
    // text's bounds.
    Text(
        c.toString(),
        modifier =
        Modifier
            .offset(y = -dimensionResource(R.dimen.credit_score_text_offset))
            .clip(RectangleShape),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_80),
        fontFamily = dmSerif400,
        lineHeight = 1.0.em,
    )
}
