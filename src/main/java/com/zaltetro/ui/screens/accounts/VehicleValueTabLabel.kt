/*
 * Draws one centred tab label whose weight follows the pager: bold Lato when the pager's current
 * page equals this label's index, and regular Lato otherwise.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Each tab gets its own instance with its index and text, while the shared PagerState decides
 * which label is bold.
 */
class VehicleValueTabLabel(
    private val index: Int,
    private val pagerState: PagerState,
    private val label: String
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Full width lets the centre alignment place the text in the middle of the whole tab
        // rather than within the text's own width.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 15.dp),
            text = label,
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
            fontFamily = if (pagerState.currentPage == index) latoBold else latoRegular,
            letterSpacing = 1.2.sp,
            textAlign = TextAlign.Center
        )
    }
}
