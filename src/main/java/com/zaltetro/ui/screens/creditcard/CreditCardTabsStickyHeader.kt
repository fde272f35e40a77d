/*
 * Draws a tab row that shares its PagerState with the card pager: the selected tab follows
 * pagerState.currentPage, and tapping a tab scrolls the pager on the supplied coroutine scope. The
 * LazyListState is read only to pick the background colour. Tabs follow the order of pages, so
 * title i must match pager page i.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreditCardTabsStickyHeader(
    private val pagerState: PagerState,
    private val listState: LazyListState,
    private val pages: List<String>,
    private val scope: CoroutineScope
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            // The header stays transparent until the list has scrolled past its first items
            backgroundColor = if (listState.firstVisibleItemIndex > 1) Color.White else Color.Transparent,
            indicator = TabIndicator(state = pagerState)
        ) {
            // The click lambda is remembered per scope, state and index, so recompositions reuse
            // one instance; scrollToPage jumps to the page without animating.
            pages.forEachIndexed { index, title ->
                val onClick: () -> Unit = remember(scope, pagerState, index) {
                    { scope.launch { pagerState.scrollToPage(index) } }
                }

                // Test tags are titles with spaces removed, so "Expert Reviews" becomes
                // "ExpertReviews" and two titles differing only by spaces would share a tag.
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = onClick,
                    modifier = Modifier.testTag(title.replace(" ", "")),
                    selectedContentColor = Color.White,
                    unselectedContentColor = Color.White,
                ) {
                    TabLabel(index, pagerState, title)
                }
            }
        }
    }
}
