/*
 * Draws the tab row's underline as a thin divider under the tab that matches the pager's current
 * page, inset 20 dp on each side and 2 dp high. Page 0 selects the first tab and every other page
 * selects the second, so the code assumes a two-tab row and needs at least two tab positions.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R

class VehicleValueTabIndicator(private val pagerState: PagerState) :
    @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {

        // Reading currentPage here makes the indicator recompose as the pager moves.
        val modifier =
            when (pagerState.currentPage) {
                0 -> Modifier.tabIndicatorOffset(tabPositions[0])
                    .padding(start = 20.dp, end = 20.dp)
                    .height(2.dp)

                1 -> Modifier.tabIndicatorOffset(tabPositions[1])
                    .padding(start = 20.dp, end = 20.dp)
                    .height(2.dp)

                else -> Modifier.tabIndicatorOffset(tabPositions[1])
                    .padding(start = 20.dp, end = 20.dp)
                    .height(2.dp)
            }

        HorizontalDivider(
            modifier = modifier,
            thickness = 1.dp,
            color = colorResource(R.color.zaltetro_lt_deep_blue)
        )

    }
}
