package com.zaltetro.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.useralert.UserAlertDto

// Builds the credit factor summary content: tab row, pager of credit factor pages, and their lists.
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun CreditFactorSummaryScreenContent(
    creditFactors: List<CreditFactor>,
    selectedTab: String?,
    title: String?,
    accounts: List<AccountsDto>,
    showShimmerForSimulator: MutableState<Boolean>,
    showShimmerForAccounts: MutableState<Boolean>,
    userAlerts: List<UserAlertDto>,
    simulatorScore: Int?,
    isSimulatorEnabled: Boolean = false,
    disputeClicked: (accountId: String) -> Unit,
    accountClicked: (bureauRowId: String) -> Unit,
    creditInquiryClicked: () -> Unit,
    tabClicked: (String) -> Unit,
    pageViewByTab: (String) -> Unit,
) {
    // This order fixes the page index of each tab. The tab row and the pager both index into it.
    val tabIds = listOf(
        "payment-history", "credit-inquiries", "age-of-credit",
        "available-credit", "utilization", "negative-marks"
    )
    // A null or unknown selectedTab opens the first page. For example, "utilization" opens page 4.
    val initialPage = tabIds.indexOf(selectedTab).takeIf { it != -1 } ?: 0
    // The page count is always six, whatever creditFactors holds. A page without a matching factor
    // renders with a null creditFactor.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { tabIds.size })
    var selectedTabTitle by remember {
        mutableStateOf("")
    }
    val coroutineScope = rememberCoroutineScope()

    // This starts from isSimulatorEnabled and survives configuration changes. When true, each
    // page's list scrolls to the simulator.
    var isExpanded by rememberSaveable {
        mutableStateOf(isSimulatorEnabled)
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HorizontalDivider(
            modifier = Modifier.height(0.5.dp),
            color = colorResource(id =R.color.zaltetro_lt_gray_lighten_1)
        )

        // selectedTabIndex follows the pager's current page, so swiping the pager moves the tab
        // selection.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage, backgroundColor = Color.White,
            contentColor = Color.White, edgePadding = 0.dp,
            indicator = { },
            divider = { }
        ) {
            CreditFactorTabs(tabIds, pagerState, tabClicked, coroutineScope)
        }

        // Reports a page view whenever the pager settles on another credit factor tab.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                val tabId = tabIds[page]
                // Only pages backed by a matching credit factor are reported, and only when the
                // page differs from the last one reported. selectedTabTitle starts empty, so the
                // first settled page is always reported if it has data.
                if (tabId != selectedTabTitle && creditFactors.any { it.creditFactorID == tabId }) {
                    selectedTabTitle = tabId
                    pageViewByTab(tabId)
                }
            }
        }

        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth(),
            state = pagerState,
            beyondViewportPageCount = 0,
            pageSpacing = 20.dp,
            verticalAlignment = Alignment.Top
        ) { page ->
            val creditFactor = creditFactors.find { it.creditFactorID == tabIds[page] }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                HorizontalDivider(
                    modifier = Modifier.height(0.5.dp),
                    color =colorResource(id =R.color.zaltetro_lt_gray_lighten_1)
                )

                // Each page keeps its own list state, so scroll positions are not shared between
                // pages.
                val listState = rememberLazyListState()
                if (isExpanded) {
                    LaunchedEffect(isExpanded) {
                        // Index 2 is the SimulatorItem, after the title (0) and inquiry (1) items.
                        // Reordering the items below changes what this scrolls to.
                        if (isExpanded) listState.animateScrollToItem(index = 2)
                    }
                }

                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(bottom = 30.dp)
                ) {
                    item {
                        CreditFactorTitleItem(creditFactor, title)
                    }
                    item { CreditInquiryItem(creditFactor, creditInquiryClicked) }
                    item {
                        SimulatorItem(
                            showShimmerForSimulator, userAlerts, creditFactor,
                            simulatorScore
                        )
                    }
                    // Accounts are listed only when the page has a factor with a non-null value.
                    if (creditFactor != null && creditFactor.value != null)
                        item {
                            AccountsItem(
                                creditFactor, accounts,
                                showShimmerForAccounts, disputeClicked, accountClicked
                            )
                        }
                }
            }
        }
    }
}
