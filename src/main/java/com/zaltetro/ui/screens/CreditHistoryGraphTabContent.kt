/*
 * Renders a pager tab's uppercase title inside a column and sets it in bold only while the pager
 * shows this tab's page. Each tab gets its own index but reads the same pager state, so tabs with
 * different indices are never bold at the same moment.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

class CreditHistoryGraphTabContent(
    private val tabIndex: Int,
    private val pagerState: PagerState,
    private val title: String
) {

    @Composable
    fun ColumnScope.Content() {
        Text(
            text = title.uppercase(),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
            fontFamily = if (pagerState.currentPage == tabIndex) latoBold else latoRegular,
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            letterSpacing = 1.2.sp,
        )
    }
}
