/*
 * Draws one tab per string in items and keeps the selected tab in step with a PagerState. The tab
 * whose index equals the pager's current page is selected and gets a light green text background,
 * while the others stay white. A tab click goes through handleTabClick, which reports the item's
 * header name to onTabClick and then animates the pager to that tab's index in the given coroutine
 * scope. Each tab's click handler is remembered with all of its inputs as keys, so it is rebuilt
 * whenever any of them changes.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.getCreditFactorHeaderName
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreditFactorTabsLambda(
    private val items: List<String>,
    private val pagerState: PagerState,
    private val onTabClick: (String) -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        items.forEachIndexed { index, it ->
            val isSelected = pagerState.currentPage == index
            val tabClickHandler: () -> Unit = remember(onTabClick, it, scope, pagerState, index) {
                { handleTabClick(onTabClick, it, scope, pagerState, index) }
            }
            // Selected and unselected content colors are both white, so selection shows only
            // through the text background inside the card.
            Tab(selected = isSelected,
                onClick = tabClickHandler,
                selectedContentColor = Color.White,
                unselectedContentColor = Color.White,
                content = {
                    OutlinedCard(modifier = Modifier.wrapContentSize(),
                        shape = RectangleShape,
                        border = BorderStroke(0.5.dp, colorResource(id = R.color.zaltetro_lt_gray_lighten_1)),
                        elevation = (CardDefaults.outlinedCardElevation(0.dp)),
                        content = {
                            Text(
                                text = getCreditFactorHeaderName(it),
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                                fontFamily = latoRegular,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        if(pagerState.currentPage == index) colorResource(
                                            id = R.color.zaltetro_lt_bg_green_light
                                        ) else Color.White
                                    )
                                    .padding(horizontal = 20.dp, vertical = 15.dp)
                            )
                        })
                }
            )
        }
    }

    companion object {
        fun handleTabClick(
            onTabClick: (String) -> Unit,
            item: String,
            scope: CoroutineScope,
            pagerState: PagerState,
            index: Int
        ) {
            // onTabClick receives the display name from getCreditFactorHeaderName, not the raw
            // item string.
            onTabClick(getCreditFactorHeaderName(item))
            // animateScrollToPage suspends, so it runs in a launched coroutine. handleTabClick
            // returns before the animation ends, and the callback above always fires first.
            scope.launch {
                pagerState.animateScrollToPage(index)
            }
        }
    }
}
