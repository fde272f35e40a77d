/*
 * Draws a thin horizontal line beneath composable content, either arbitrary content or a styled
 * text label. UnderlinedText wraps a single Text in UnderlinedContent, passes its line color
 * through and tags the result for UI tests.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.util.fontDimensionResource

@Composable
fun UnderlinedContent(
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.zaltetro_lt_deep_blue),
    content: @Composable () -> Unit = { }
) {
    // Sizing the column to its children's maximum intrinsic width keeps the 1 dp line as wide as
    // the content rather than as wide as the parent allows.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()

        // Emitted after content so the line sits directly below it.
        HorizontalDivider(
            modifier = Modifier
                .wrapContentWidth()
                .height(1.dp), color = color
        )
    }
}

@Composable
fun UnderlinedText(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = colorResource(R.color.zaltetro_lt_deep_blue),
    fontSize: TextUnit = fontDimensionResource(R.dimen.figma_common_font_16),
    lineHeight: TextUnit = 1.em,
    fontFamily: FontFamily = latoBold,
    maxLines: Int? = null,
    lineColor: Color = colorResource(R.color.zaltetro_lt_deep_blue),
) {
    // The test tag drops every space from the text, so "Sign In" becomes "SignIn".
    UnderlinedContent(
        modifier = modifier.testTag(text.replace(" ", "").trim()),
        color = lineColor,
    ) {
        // A null maxLines falls back to 2 lines, and longer text ends in an ellipsis.
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontFamily = fontFamily,
            lineHeight = lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines ?: 2,
        )
    }
}
