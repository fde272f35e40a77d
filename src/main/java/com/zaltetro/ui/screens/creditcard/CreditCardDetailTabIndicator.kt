/*
 * Builds the indicator lambda that a tab row calls with its tab positions. The lambda draws a 1dp
 * deep-blue divider under the tab that matches the pager's current page. The modifier moves the
 * indicator to that tab, insets it 20dp on each side and gives it a 2dp height.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R

@Suppress("MagicNumber")
@Composable
fun TabIndicator(state: PagerState): @Composable (List<TabPosition>) -> Unit = { tabPositions ->

    val modifier = when (state.currentPage) {
        // The branches differ only in the tab index they read.
        0 -> {
            Modifier
                .tabIndicatorOffset(tabPositions[0])
                .padding(start = 20.dp, end = 20.dp)
                .height(2.dp)
        }
        1 -> {
            Modifier
                .tabIndicatorOffset(tabPositions[1])
                .padding(start = 20.dp, end = 20.dp)
                .height(2.dp)
        }
        2 -> {
            Modifier
                .tabIndicatorOffset(tabPositions[2])
                .padding(start = 20.dp, end = 20.dp)
                .height(2.dp)
        }
        else -> {
            // Pages past 2 keep the indicator under the third tab, so the row must supply at least
            // three positions whenever this branch or case 2 runs.
            Modifier
                .tabIndicatorOffset(tabPositions[2])
                .padding(start = 20.dp, end = 20.dp)
                .height(2.dp)
        }
    }

    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = colorResource(
            id = R.color.zaltetro_lt_deep_blue
        )
    )
}
