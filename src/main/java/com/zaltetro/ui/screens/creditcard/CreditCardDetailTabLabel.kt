/*
 * Draws one centered tab title in upper case. The font is bold when the tab's index equals the
 * pager's current page and regular otherwise, so it follows swipes as currentPage changes.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import java.util.Locale

@Composable
@Suppress("MagicNumber")
fun ColumnScope.TabLabel(
    index: Int,
    state: PagerState,
    title: String,
) {

    // Locale.ROOT keeps the case mapping the same regardless of the device language.
    val titleUpperCase: String = title.uppercase(locale = Locale.ROOT)
    val font = if (state.currentPage == index) latoBold else latoRegular

    // The test tag is the original title with spaces removed, so "Card Details" becomes
    // "CardDetails", not the upper-case text that is shown.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 15.dp)
            .testTag(title.replace(" ","")),
        text = titleUpperCase,
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        textAlign = TextAlign.Center,
        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
        fontFamily = font,
        letterSpacing = 1.2.sp
    )
}
