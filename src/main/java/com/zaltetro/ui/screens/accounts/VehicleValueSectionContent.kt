/*
 * Renders the vehicle value card as one composable column: valuation rows from the accounts DTO,
 * equity text, a tab row tied to a pager of equity tables, and a loan button. The caller supplies
 * the pager state and coroutine scope, and both the tab row and the pager use them. A tab click
 * launches an animated scroll on that scope. A swipe changes currentPage, and the tab row reads
 * that value to move its indicator and to bold the matching label. The button's callback receives
 * the same text the button shows.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the "Vehicle value" card: KBB valuations, a tabbed pager with the
 * vehicle equity tables and a button to shop for vehicle loans.
 */
class VehicleValueSectionContent(
    private val dto: AccountsDto,
    private val pagerState: PagerState,
    private val shopVehicleLoansText: String,
    private val shopVehicleLoansClicked: (String) -> Unit,
    private val tabLabels: List<String>,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * Declared as an operator so an instance can be called like a composable function. The DTO and
     * labels come from constructor properties, so new data shows up only when a new instance is
     * invoked. Page changes, by contrast, are picked up through the shared pagerState.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header("Vehicle value")
            // Each valuation row is composed only when its value is non-null. The "-" fallback
            // therefore only covers convertToUSDFormat returning null for a value that is present.
            val tradeIn = dto.auto?.valuation?.tradeIn
            if (tradeIn != null) {
                AccountInformationRow(
                    title = "KBB\u00ae  Trade-In value",
                    value = convertToUSDFormat(dto.auto?.valuation?.tradeIn) ?: "-",
                )
            }
            val privateParty = dto.auto?.valuation?.privateParty
            if (privateParty != null) {
                AccountInformationRow(
                    title = "KBB\u00ae Private party value",
                    value = convertToUSDFormat(dto.auto?.valuation?.privateParty) ?: "-",
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 10.dp),
            )
            Text(
                text = "Vehicle equity",
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoBold,
                textAlign = TextAlign.Start,
            )
            Text(
                text = stringResource(R.string.text_default_kbb_vehicle),
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                textAlign = TextAlign.Start,
            )
            // The tab count comes from tabLabels, while the selected index comes from the pager.
            // tabLabels therefore needs at least as many entries as the pager has pages, or the
            // indicator lookup below goes out of range.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = Color.Transparent,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = with(TabRowDefaults) {
                            // The indicator offset is looked up by currentPage. It follows the
                            // pager during swipes as well as after tab clicks.
                            Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        },
                    )
                },
                tabs = {
                    tabLabels.forEachIndexed { index, tabLabel ->
                        Tab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch { pagerState.animateScrollToPage(index) }
                            },
                            selectedContentColor = Color.White,
                            unselectedContentColor = Color.White,
                        ) {
                            // Font weight is the only visual sign of selection here, because
                            // selected and unselected content colors are both white.
                            Text(
                                text = tabLabel,
                                fontFamily = if (pagerState.currentPage == index) latoBold else latoRegular,
                            )
                        }
                    }
                },
            )
            // With beyondViewportPageCount set to 0, neighbouring pages are not composed ahead of
            // time. An equity table is built only when its page comes into view. wrapContentHeight
            // sizes the pager to the composed page content.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .padding(
                        top = 15.dp,
                        bottom = 5.dp,
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                beyondViewportPageCount = 0,
                pageSpacing = 70.dp,
                verticalAlignment = Alignment.Top,
            ) { page ->
                // Only the first two pages have an equity table
                when (page) {
                    // Both branches pass the page index on, so any difference between the two
                    // tables is decided inside VehicleEquityTable.
                    0 -> VehicleEquityTable(dto, page)
                    1 -> VehicleEquityTable(dto, page)
                }
            }
            // The click handler hands the button's own label back to the caller unchanged.
            PrimaryButton(
                Modifier
                    .padding(
                        top = 15.dp,
                    )
                    .fillMaxWidth(),
                shopVehicleLoansText,
                onClick = { shopVehicleLoansClicked(shopVehicleLoansText) },
            )
        }
    }
}
